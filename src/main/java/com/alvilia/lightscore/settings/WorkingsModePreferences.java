/*
 * Custom preference row that inflates its own layout with two tappable areas, one for each working
 * mode. Each time the row is bound, it highlights the icon of the mode SettingsManager reports.
 * The mode listeners receive this preference, and saveMode writes the chosen mode string to the
 * default shared preferences under "workingmode". No value is restored through the usual
 * preference value path, since onSetInitialValue is empty.
 */
package com.alvilia.lightscore.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alvilia.lightscore.R;

public class WorkingsModePreferences extends Preference {
    ImageView normalIcon = null;
    ImageView controllerIcon = null;
    
    private LinearLayout normalLayout = null;
    private LinearLayout controllerLayout = null;

    private View.OnClickListener normalClickListener = new NormalModeListener(this);
    private View.OnClickListener controllerClickListener = new ControllerModeListener(this);

    public WorkingsModePreferences(Context context) {
        super(context);
    }

    public WorkingsModePreferences(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public WorkingsModePreferences(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    /**
     * commit() writes synchronously. The icons are set in onBindView from SettingsManager's mode,
     * not from this stored string.
     */
    final void saveMode(String mode){
        SharedPreferences.Editor prefEditor = PreferenceManager.getDefaultSharedPreferences(this.getContext()).edit();
        prefEditor.putString("workingmode", mode);
        prefEditor.commit();
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);

        // Views are looked up in the row built by onCreateView; the icon fields are
        // package-private and reassigned on each bind.
        normalIcon = (ImageView) view.findViewById(R.id.imageView1);
        controllerIcon = (ImageView) view.findViewById(R.id.imageView2);

        normalLayout = (LinearLayout) view.findViewById(R.id.linearLayout1);
        controllerLayout = (LinearLayout) view.findViewById(R.id.LinearLayout3);

        // Register click event callback
        normalLayout.setOnClickListener(normalClickListener);
        controllerLayout.setOnClickListener(controllerClickListener);

        // Exactly one icon gets its highlight drawable; any mode other than Controller highlights
        // the normal icon.
        if (SettingsManager.instance.getWorkingMode() == WorkingMode.Controller) {
            normalIcon.setImageResource(R.drawable.workingmode_normal);
            controllerIcon.setImageResource(R.drawable.workingmode_controller_hightlight);
        } else {
            normalIcon.setImageResource(R.drawable.workingmode_normal_highlight);
            controllerIcon.setImageResource(R.drawable.workingmode_controller);
        }
    }

    @Override
    protected void onSetInitialValue(boolean restorePersistedValue, Object defaultValue) {
    }

    @Override
    protected View onCreateView(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(getContext());

        View view = inflater.inflate(R.layout.settingsworkingmode, parent, false);
        
        return view;
    }
}

package com.alvilia.lightscore.ui;

public interface CancelCallback {
    void onCancel();
}

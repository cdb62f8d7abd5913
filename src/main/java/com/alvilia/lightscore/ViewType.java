/*
 * Names each scoreboard display element that ScoreView.updateView can set text for.
 */
package com.alvilia.lightscore;

public enum ViewType
{
    vtLeftOffenseArrowView,
    vtRightOffenseArrowView,
    vtMatchTimeView,

    vtShotClockView,
    vtLeftFoulView,
    vtRightFoulView,
    vtPeriodView,

    vtLeftScoreView,
    vtRightScoreView,

    vtTeamAName,
    vtTeamBName
}

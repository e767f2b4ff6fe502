// Stand-in for the wheel picker library (cn.qqtheme.framework, not served): the same choices
// offered in a plain dialog; the pick is reported to the listener when confirmed.
package cn.qqtheme.framework.widget;

public class WheelView {

    /** How the divider lines look (taken as given). */
    public static class LineConfig {
        public LineConfig(float ratio) {
        }
    }
}

// Stand-in for UpdateAppUtils' prompt look (package model), which no registry serves. The stand-in
// has one plain prompt for every type.
package model;

public class UiConfig {
    private String uiType;

    /** Which look the prompt has, e.g. "CUSTOM". */
    public void setUiType(String uiType) {
        this.uiType = uiType;
    }
}

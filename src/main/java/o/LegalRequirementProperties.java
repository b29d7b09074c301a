package o;

import common.BaseEventProperties;

/** The properties of a legal requirement event: the class it was raised from. */
public class LegalRequirementProperties extends BaseEventProperties {

    private static final long serialVersionUID = 1L;

    private String isFromClass;

    public String getIsFromClass() {
        return isFromClass;
    }

    public void setIsFromClass(String isFromClass) {
        this.isFromClass = isFromClass;
    }
}

/*
 * Carries one prop-use event: the prop's numeric id, a type string and a use-type string, each
 * readable and replaceable through a getter and setter. The constructor takes the id first and
 * then the two strings, which is not the field order.
 */
package com.ralrelio.xiaodupi.model.prop;

public class PropUseEvent {
    private String propType;
    private int propId;
    private String useType;

    public PropUseEvent(int propId, String propType, String useType) {
        this.propId = propId;
        this.propType = propType;
        this.useType = useType;
    }

    public String getPropType() {
        return propType;
    }

    public void setPropType(String propType) {
        this.propType = propType;
    }

    public int getPropId() {
        return propId;
    }

    public void setPropId(int propId) {
        this.propId = propId;
    }

    public String getUseType() {
        return useType;
    }

    public void setUseType(String useType) {
        this.useType = useType;
    }
}

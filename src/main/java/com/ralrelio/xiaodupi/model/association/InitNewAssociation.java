/*
 * Holds the default_themes list and keeps at most one theme marked selected through the
 * setSelectedTheme overloads, which getSelectedTheme then finds.
 */
package com.ralrelio.xiaodupi.model.association;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class InitNewAssociation {

    @SerializedName("default_themes")
    private List<AssociationTheme> defaultThemes;

    public List<AssociationTheme> getDefaultThemes() {
        return defaultThemes;
    }

    /**
     * index must lie within the list or get throws. Nothing happens when the list is null.
     */
    public void setSelectedTheme(int index) {
        if (defaultThemes != null) {
            setSelectedTheme(defaultThemes.get(index));
        }
    }

    /**
     * Clears every flag before marking the given theme. A theme not in the list is still marked,
     * but getSelectedTheme will not find it.
     */
    public void setSelectedTheme(AssociationTheme selectedTheme) {
        if (defaultThemes != null && selectedTheme != null) {
            for (AssociationTheme item : defaultThemes) {
                item.setSelected(false);
            }
            selectedTheme.setSelected(true);
        }
    }

    /**
     * Returns the first theme whose flag is set, or null when none is set or the list is null.
     */
    public AssociationTheme getSelectedTheme() {
        if (defaultThemes != null) {
            for (AssociationTheme item : defaultThemes) {
                if (item.isSelected()) {
                    return item;
                }
            }
        }
        return null;
    }

    public void setDefaultThemes(List<AssociationTheme> defaultThemes) {
        this.defaultThemes = defaultThemes;
    }
}

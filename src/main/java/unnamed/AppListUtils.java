/*
 * Builds app function data from string-array resources and parses comma-separated icon entries
 * into Emoticon objects. buildAppList pairs the label and icon arrays by index into AppFuncItem
 * records, and wraps the static appItems pages in an EmoticonCatalog. parseAppEntries turns each
 * "icon,title" string into an Emoticon, using the given resolver to form its pattern.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;

public final class AppListUtils {

    public static ArrayList<Emoticon> appCategories;

    public static ArrayList<EmoticonPage> appItems;

    public static EmoticonCatalog buildAppList(Context context) {
        ArrayList<EmoticonPage> appFuncs = AppListUtils.appItems;
        ArrayList pagedAppFuncs = new ArrayList();
        String[] labels = context.getResources().getStringArray(R.array.apps_func);
        String[] icons = context.getResources().getStringArray(R.array.apps_func_icon);
        // Labels and icons are paired by position, so the icon array must be at least as long as
        // the label array.
        for (int index = 0; index < labels.length; ++index) {
            AppFuncItem item = new AppFuncItem();
            item.index = index;
            item.iconName = icons[index];
            item.title = labels[index];
            pagedAppFuncs.add(item);
        }
        EmoticonCatalog.CatalogData builder = new EmoticonCatalog.CatalogData();
        builder.pages = appFuncs;
        return new EmoticonCatalog(builder);
    }

    public static ArrayList<Emoticon> parseAppEntries(String[] strings, ResourceType.Scheme iconTypeResolver) {
        ArrayList<Emoticon> list = null;
        try {
            list = new ArrayList<Emoticon>();
            for (int index = 0; index < strings.length; ++index) {
                if (TextUtils.isEmpty(strings[index])) continue;
                String[] entry = strings[index].trim().split(",");
                // Entries that do not split into exactly two comma-separated fields are skipped.
                if (entry.length != 2) continue;
                // For DRAWABLE, the text after the last dot is dropped before resolving, so
                // "smile.png,Smile" resolves "smile". Other types resolve the first field as
                // given.
                String pattern = iconTypeResolver == IconTypeResolver.IconType.DRAWABLE ?
                        (entry[0].contains("."))
                                ? iconTypeResolver.resolve(entry[0].substring(0, entry[0].lastIndexOf(".")))
                                : iconTypeResolver.resolve(entry[0])
                        : iconTypeResolver.resolve(entry[0]);
                String title = entry[1];
                list.add(new Emoticon(0L, pattern, title));
            }
            return list;
        } catch (Exception e) {
            e.printStackTrace();
            list = null;
        }
        return list;
    }

}

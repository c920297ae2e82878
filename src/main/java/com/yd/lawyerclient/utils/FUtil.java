/*
 * Binds View fields of an activity, fragment or list-item holder by reflection, and attaches a
 * click listener to View fields whose names start with n. Each findViewIn method takes a prefix
 * from a TAG field or from the host class name. It builds a resource name from the mode prefix,
 * that prefix and the field name via getWidgetNameIn, the matching get...Widget list and
 * spliteWithUp, then asks ResUtil.getWidgetID for the id and sets the field when a view is found.
 * Only fields declared on the runtime class itself are seen. addClickListener reads the current
 * field values, so it must run after binding.
 */
package com.yd.lawyerclient.utils;

import android.app.Activity;
import android.view.View;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class FUtil {
    public static final String FTMODE = "ft_";
    public static final String AYMODE = "ay_";
    public static final String ADAPTERMODE = "item_";

    /**
     * Returns null when ems is neither an Activity nor a View; the cast to T is unchecked.
     */
    public static <T extends View, E> T findViewById(E ems, int id) {
        if (ems instanceof Activity) {
            return ((Activity) ems).findViewById(id);
        } else if (ems instanceof View) {
            return ((View) ems).findViewById(id);
        }
        return null;
    }

    /**
     * 给页面添加事件
     *
     * @param listener
     * @param eclass
     */
    public static void addClickListener(View.OnClickListener listener, Object eclass) {
        // Only fields whose value is already a View and whose name starts with n get the listener;
        // a null field fails the instanceof test and is skipped.
        Field[] fields = eclass.getClass().getDeclaredFields();
        for (int x = 0; x < fields.length; x++) {
            Field field = fields[x];
            field.setAccessible(true);
            try {
                if (field.get(eclass) instanceof View) {
                    if (field.getName().startsWith("n")) {
                        try {
                            ((View) field.get(eclass)).setOnClickListener(listener);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    public static void findViewInAy(View view, Object eclass) {
        Field[] fields = eclass.getClass().getDeclaredFields();
        String pre = "";
        boolean flag = false;
        for (int i = 0; i < fields.length; i++) {
            Field field = fields[i];
            field.setAccessible(true);
            // The first declared field named TAG supplies the prefix; its value must be a String
            // or the cast throws ClassCastException.
            if (!field.getName().equals("TAG")) {
                continue;
            } else {
                try {
                    pre = (String) fields[i].get(eclass);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                flag = true;
                break;
            }
        }
        // Without a TAG field, the prefix is the context class name, lower-cased, cut before
        // "activity", so LoginActivity gives "login". If the name lacks "activity" the prefix
        // stays empty, and mUserName maps to "ay__user_name".
        if (!flag && fields.length > 0) {
            if (view.getContext().getClass().getSimpleName().toLowerCase().contains("activity")) {
                pre = view.getContext().getClass().getSimpleName().toLowerCase().substring(0
                        , view.getContext().getClass().getSimpleName().toLowerCase().indexOf("activity"));
            }
        }
        for (int x = 0; x < fields.length; x++) {
            Field field = fields[x];
            field.setAccessible(true);
            if (field.getName().equals("$change")) {
                continue;
            }
            // Only m- and n-prefixed fields are bound. With prefix "login", field mUserName maps
            // to resource name "ay_login_user_name". When no view is found, the field is left
            // untouched.
            if (field.getName().startsWith("m") || field.getName().startsWith("n")) {
                if (findViewById(view, ResUtil.getWidgetID(getWidgetNameInAy(eclass, fields[x], pre))) != null) {
                    try {
                        // A type mismatch throws here, where the field is bound.
                        field.set(eclass, findViewById(view, ResUtil.getWidgetID(getWidgetNameInAy(eclass, fields[x], pre))));
                    } catch (IllegalAccessException e) {
                    }
                }
            }
        }
    }

    public static void findViewInItem(Object eclass, View view) {
        Field[] fields = eclass.getClass().getDeclaredFields();
        String pre = "";
        boolean flag = false;
        for (int i = 0; i < fields.length; i++) {
            Field field = fields[i];
            field.setAccessible(true);
            if (!field.getName().equals("TAG")) {
                continue;
            } else {
                try {
                    pre = (String) fields[i].get(eclass);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                flag = true;
                break;
            }
        }
        if (!flag && fields.length > 0) {
            // Same prefix rule, keyed on the holder class name: OrderViewHolder gives "order".
            if (eclass.getClass().getSimpleName().toLowerCase().contains("viewholder")) {
                pre = eclass.getClass().getSimpleName().toLowerCase().substring(0
                        , eclass.getClass().getSimpleName().toLowerCase().indexOf("viewholder"));
            }
        }
        for (int x = 0; x < fields.length; x++) {
            Field field = fields[x];
            field.setAccessible(true);
            // Only m-prefixed fields are bound here, not n-prefixed ones; mTitle in
            // OrderViewHolder maps to "item_order_title". Assigning a view to a field of another
            // type throws IllegalArgumentException, which is not caught.
            if (field.getName().startsWith("m")) {
                try {
                    if (findViewById(view, ResUtil.getWidgetID(getWidgetNameInItem(eclass, fields[x], pre))) != null) {
                        field.set(eclass, findViewById(view, ResUtil.getWidgetID(getWidgetNameInItem(eclass, fields[x], pre))));
                    }
                } catch (IllegalAccessException e) {
                }
            }
        }
    }

    public static void findViewInFt(Object eclass, View view) {
        Field[] fields = eclass.getClass().getDeclaredFields();
        String pre = "";
        boolean flag = false;
        for (int i = 0; i < fields.length; i++) {
            Field field = fields[i];
            field.setAccessible(true);
            if (!field.getName().equals("TAG")) {
                continue;
            } else {
                try {
                    pre = (String) fields[i].get(eclass);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                flag = true;
                break;
            }
        }
        if (!flag && fields.length > 0) {
            // Fragment class names give the prefix the same way, so HomeFragment yields "home" and
            // mBanner maps to "ft_home_banner".
            if (eclass.getClass().getSimpleName().toLowerCase().contains("fragment")) {
                pre = eclass.getClass().getSimpleName().toLowerCase().substring(0
                        , eclass.getClass().getSimpleName().toLowerCase().indexOf("fragment"));
            }
        }
        for (int x = 0; x < fields.length; x++) {
            Field field = fields[x];
            field.setAccessible(true);
            if (field.getName().startsWith("m") || field.getName().startsWith("n")) {
                if (!field.getName().equals("$change") && !fields[x].getName().equals("this$0") && !field.getName().equals("TAG")) {
                    try {
                        if (findViewById(view, ResUtil.getWidgetID(getWidgetNameInFt(eclass, fields[x], pre))) != null) {
                            field.set(eclass, findViewById(view, ResUtil.getWidgetID(getWidgetNameInFt(eclass, fields[x], pre))));
                        }
                    } catch (IllegalAccessException e) {
                    }
                }
            }
        }
    }

    /**
     * Builds a candidate for every declared field and returns the one equal to this field's own
     * name. That field's candidate is always in the list unless it is $change, this$0 or TAG, so
     * for m- and n-prefixed fields the result is exactly the built name.
     */
    private static String getWidgetNameInFt(Object eclass, Field field, String fName) {
        List<String> names = getFtWidget(eclass, fName);
        for (String name : names) {
            if (name.equals(FTMODE + fName + spliteWithUp(field.getName().substring(1)))) {
                return name;
            }
        }
        return "";
    }

    /**
     * Each field name loses its first character and goes through spliteWithUp into a format model
     * such as "ft_%s_banner", and the prefix is then substituted. spliteWithUp emits only letters
     * and underscores, so %s is the only format specifier in each model.
     */
    private static List<String> getFtWidget(Object eclass, String fName) {
        List<String> models = new ArrayList<>();
        List<String> names = new ArrayList<>();
        Field[] fields = eclass.getClass().getDeclaredFields();
        for (int i = 0; i < fields.length; i++) {
            fields[i].setAccessible(true);
            if (!fields[i].getName().equals("$change") && !fields[i].getName().equals("this$0") && !fields[i].getName().equals("TAG")) {
                models.add(FTMODE + "%s" + spliteWithUp(fields[i].getName().substring(1)));
            }
        }
        for (String model : models) {
            names.add(String.format(model, fName));
        }
        return names;
    }

    /**
     * Item counterpart of getWidgetNameInFt, using the item_ mode prefix.
     */
    private static String getWidgetNameInItem(Object eclass, Field field, String fName) {
        List<String> names = getItemWidget(eclass, fName);
        for (String name : names) {
            if (name.equals(ADAPTERMODE + fName + spliteWithUp(field.getName().substring(1)))) {
                return name;
            }
        }
        return "";
    }

    private static List<String> getItemWidget(Object eclass, String fName) {
        List<String> models = new ArrayList<>();
        List<String> names = new ArrayList<>();
        Field[] fields = eclass.getClass().getDeclaredFields();
        for (int i = 0; i < fields.length; i++) {
            fields[i].setAccessible(true);
            if (!fields[i].getName().equals("$change") && !fields[i].getName().equals("this$0") && !fields[i].getName().equals("TAG")) {
                models.add(ADAPTERMODE + "%s" + spliteWithUp(fields[i].getName().substring(1)));
            }
        }
        for (String model : models) {
            names.add(String.format(model, fName));
        }
        return names;
    }

    /**
     * Activity counterpart of getFtWidget, using the ay_ mode prefix.
     */
    private static List<String> getAyWidget(Object eclass, String aName) {
        List<String> models = new ArrayList<>();
        List<String> names = new ArrayList<>();
        Field[] fields = eclass.getClass().getDeclaredFields();
        for (int i = 0; i < fields.length; i++) {
            fields[i].setAccessible(true);
            if (!fields[i].getName().equals("$change") && !fields[i].getName().equals("this$0") && !fields[i].getName().equals("TAG")) {
                models.add(AYMODE + "%s" + spliteWithUp(fields[i].getName().substring(1)));
            }
        }
        for (String model : models) {
            names.add(String.format(model, aName));
        }
        return names;
    }

    private static String getWidgetNameInAy(Object eclass, Field field, String aName) {
        List<String> names = getAyWidget(eclass, aName);
        for (String name : names) {
            if (name.equals(AYMODE + aName + spliteWithUp(field.getName().substring(1)))) {
                return name;
            }
        }
        return "";
    }

    /**
     * Converts a camel-case tail to snake case: each upper-case letter becomes an underscore plus
     * its lower-case form, lower-case letters are kept, and every other character, digits
     * included, is dropped. "UserName2" gives "_user_name"; null gives an empty string.
     */
    private static String spliteWithUp(String src) {
        StringBuffer sb = new StringBuffer();
        if (src != null) {
            for (int i = 0; i < src.length(); i++) {
                if (Character.isUpperCase(src.charAt(i))) {
                    sb.append("_");
                    sb.append(Character.toLowerCase(src.charAt(i)));
                } else if (Character.isLowerCase(src.charAt(i))) {
                    sb.append(src.charAt(i));
                }
            }
        }
        return new String(sb);
    }
}

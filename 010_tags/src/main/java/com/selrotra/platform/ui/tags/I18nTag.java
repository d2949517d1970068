/*
 * Walks a tree of UI model objects and replaces "$(key)" markers in their String fields with
 * messages from ResourceMessages. Container classes are matched by exact class and only have their
 * children collected. Every other class has its translatable String fields rewritten in place. The
 * fields to visit come from a per-class reflective cache that skips the names in excludeField and
 * any non-String field. A static block fills this cache for the known component classes when the
 * class loads.
 */
package com.selrotra.platform.ui.tags;

import com.selrotra.platform.common.i18n.ResourceMessages;
import com.selrotra.platform.common.utils.CollectionUtils;
import com.selrotra.platform.common.utils.ReflectionUtils;
import com.selrotra.platform.common.utils.StringUtils;
import com.selrotra.platform.ui.domain.UIBase;
import com.selrotra.platform.ui.domain.UIComp;
import com.selrotra.platform.ui.domain.UIImport;
import com.selrotra.platform.ui.domain.UIPage;
import com.selrotra.platform.ui.domain.component.UIBtnState;
import com.selrotra.platform.ui.domain.component.UIButton;
import com.selrotra.platform.ui.domain.component.UIButtonArea;
import com.selrotra.platform.ui.domain.component.UIForm;
import com.selrotra.platform.ui.domain.component.UIFormGroup;
import com.selrotra.platform.ui.domain.component.UIFormItem;
import com.selrotra.platform.ui.domain.component.UIGrid;
import com.selrotra.platform.ui.domain.component.UIGridColumn;
import com.selrotra.platform.ui.domain.component.UIMenu;
import com.selrotra.platform.ui.domain.component.UIMenuItem;
import com.selrotra.platform.ui.domain.component.UIPanel;
import com.selrotra.platform.ui.domain.component.UIQuery;
import com.selrotra.platform.ui.domain.component.UIQueryItem;
import com.selrotra.platform.ui.domain.component.UIRow;
import com.selrotra.platform.ui.domain.component.UITabPanel;
import com.selrotra.platform.ui.domain.component.UITabs;
import com.selrotra.platform.ui.domain.component.UIToolBar;
import com.selrotra.platform.ui.domain.component.UITree;
import com.selrotra.platform.ui.domain.component.UITreeGrid;
import com.selrotra.platform.ui.domain.component.UIUpload;
import com.selrotra.platform.ui.domain.component.UIXGrid;
import com.selrotra.platform.ui.domain.component.UIXGridColumn;
import com.selrotra.platform.ui.domain.component.UIXQueryBox;
import com.selrotra.platform.ui.domain.component.UIXTreeGrid;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * All work is done in static methods; the single instance from getInstance holds no state.
 */
public class I18nTag {

    /**
     * Cache of the translatable String fields of each class, filled lazily; concurrent requests
     * share it.
     */
    private static Map<Class<?>, List<Field>> fieldDirectory = new ConcurrentHashMap<Class<?>, List<Field>>();
    /**
     * 过滤不进行国际化的字段
     */
    private static Set<String> excludeField = new HashSet<String>() {{
        // Matched by simple field name in every class, so a field called "width" or "tips" is
        // never translated on any component.
        add("id");
        add("operationsGrant");
        add("appId");
        add("field");
        add("dictTypeId");
        add("region");
        add("layoutHeight");
        add("flex");
        add("height");
        add("width");
        add("dictTypeCode");
        add("style");
        add("css");
        add("model");
        add("menuId");
        add("iconAlign");
        add("size");
        add("content");
        add("folderKey");
        add("handler");
        add("handle");
        add("icon");
        add("tips");
        add("showField");
        add("showValue");
        add("customSetting");
        add("parentColumn");
        add("expParams");
        add("expType");
        add("transor");
        add("selectedNodeMapping");
        add("selectedNodeName");
        add("editOptions");
        add("editorOptions");
        add("dateCustom");
        add("dateEnd");
        add("dateBegin");
        add("dateFormat");
        add("suggestField");
        add("suggest");
        add("action");
        add("comboFieldPId");
        add("comboFieldText");
        add("comboFieldValue");
        add("data");
        add("enumClazz");
        add("gearRules");
        add("validations");
        add("dictItemFilter");
        add("render");
        add("colSpan");
        add("group");
        add("operator");
        add("TAGNAME_UIXQUERYBOX");
        add("TAGNAME_UIBTNSTATE");
        add("TAGNAME_UIROW");
        add("TAGNAME_UIIMPORT");
        add("TAGNAME_UIUPLOAD");
        add("TAGNAME_UIPANEL");
        add("TAGNAME_UISNIPPET");
        add("TAGNAME_UIEVENT");
        add("TAGNAME_UIXGRIDCOLUMN");
        add("TAGNAME_UIXGRID");
        add("TAGNAME_UIFORMGROUP");
        add("TAGNAME_UIFORMITEM");
        add("TAGNAME_UIFORM");
        add("TAGNAME_UIMENUITEM");
        add("TAGNAME_UIMENU");
        add("TAGNAME_UINEWTREEGRID");
        add("TAGNAME_UITREEGRID");
        add("TAGNAME_UIQUERYITEM");
        add("TAGNAME_UIQUERY");
        add("TAGNAME_UITOOLBAR");
        add("TAGNAME_UIBUTTON");
        add("TAGNAME_UIBUTTONAREA");
        add("TAGNAME_UITABPANEL");
        add("TAGNAME_UITABS");
        add("TAGNAME_UIGRIDGROUPHEADER");
        add("TAGNAME_UIGRIDCOLUMN");
        add("TAGNAME_UIGRIDGROUPHEADERS");
        add("TAGNAME_UIGRIDCOLUMN");
        add("TAGNAME_UIGRID");
        add("TAGNAME_UITREE");
        add("TAGNAME_UIPAGE");
    }};
    /**
     * Takes the text between "$(" and the next ")"; for "$(user.name)" the group v is "user.name".
     */
    private static Pattern pattern = Pattern.compile("\\$\\((?<v>.*?)\\)");

    static {
        // Runs after the field initialisers above, so fieldDirectory and excludeField already
        // exist when getFields is called here. This fills the cache for these classes before the
        // first request.
        Class<?>[] uiClass = {UIPage.class, UIPanel.class, UIToolBar.class, UIQuery.class, UIQueryItem.class, UIXQueryBox.class, UIXGrid.class, UIXGridColumn.class,
                UIGrid.class, UIGridColumn.class, UIForm.class, UIFormItem.class, UIFormGroup.class, UIRow.class, UIButtonArea.class, UIButton.class,
                UIMenu.class, UIMenuItem.class, UITree.class, UITreeGrid.class, UIXTreeGrid.class, UITabs.class, UITabPanel.class, UIUpload.class, UIImport.class, UIBtnState.class
        };
        for (Class<?> c : uiClass) {
            getFields(c);
        }
    }

    private static I18nTag instance;

    private I18nTag() {
    }

    static {//初始化
        // Created in a second static block after the cache preload, so getInstance returns a
        // non-null object once the class is loaded.
        instance = new I18nTag();
    }

    public static I18nTag getInstance() {
        return instance;
    }

    /**
     * Rebuilds when there is no entry or the cached list is empty. A class with no translatable
     * fields is therefore rescanned on every call. Concurrent callers may each build the list, and
     * the last put wins with equal contents.
     */
    public static List<Field> getFields(Class<?> clazz) {
        List<Field> fields = fieldDirectory.get(clazz);
        if (CollectionUtils.isEmpty(fields)) {
            try {
                fields = new ArrayList<Field>();
                List<Field> allField = Arrays.asList(ReflectionUtils.findFields(clazz));
                for (Field f : allField) {
                    if (!excludeField.contains(f.getName()) && String.class.equals(f.getType())) {
                        // Lets i18n read and write private fields through Field.get and Field.set.
                        f.setAccessible(true);
                        fields.add(f);
                    }
                }
                fieldDirectory.put(clazz, fields);
            } catch (IllegalAccessException e) {
                // On failure the list built so far is returned but not cached, so the next call
                // tries again.
                e.printStackTrace();
            }
        }
        return fields;
    }

    /**
     * Dispatch uses exact class equality, not instanceof: a subclass of UIGrid, for example, goes
     * to the field-translation branch and its children are not visited. The containers handled by
     * the branches below have only their children translated, not their own fields.
     */
    public static void i18n(UIBase uiComp) {
        Class<?> clazz = uiComp.getClass();
        List<UIBase> children = new ArrayList<UIBase>();
        if (clazz.equals(UIPage.class) || clazz.equals(UIPanel.class) || clazz.equals(UIToolBar.class)) {
            List<UIComp> items = ((UIComp) uiComp).getItems();
            addAll(children, items);
        } else if (clazz.equals(UIQuery.class)) {
            UIQuery query = (UIQuery) uiComp;
            addAll(children, query.getAdvances());
            addAll(children, query.getQuicks());
        } else if (clazz.equals(UIXGrid.class)) {
            UIXGrid xgrid = ((UIXGrid) uiComp);
            addAll(children, xgrid.getToolbar());
            // Columns are gathered a second time into a typed list so that each column's buttons
            // can also be queued; the columns themselves are queued above.
            List<UIXGridColumn> xcols = new ArrayList<UIXGridColumn>();
            addAll(children, xgrid.getToolbar());
            addAll(children, xgrid.getFrozenColumns());
            addAll(children, xgrid.getFrozenColumnsRight());
            addAll(children, xgrid.getColumns());
            addAll(xcols, xgrid.getFrozenColumns());
            addAll(xcols, xgrid.getFrozenColumnsRight());
            addAll(xcols, xgrid.getColumns());
            for (UIXGridColumn xcol : xcols) {
                addAll(children, xcol.getButtons());
            }
        } else if (clazz.equals(UIGrid.class)) {
            UIGrid grid = (UIGrid) uiComp;
            addAll(children, grid.getColumns());
            // Only the buttons are queued; the button area object itself is not visited from a
            // grid.
            if (grid.getButtonArea() != null) {
                addAll(children, grid.getButtonArea().getButtons());
            }
        } else if (clazz.equals(UIForm.class)) {
            UIForm form = (UIForm) uiComp;
            // Form items come first, then the items of UIRow entries inside groups, then the items
            // of UIRow entries placed directly in the form. Only the exact UIRow class is
            // expanded.
            addAll(children, form.getFormItems());
            if (!CollectionUtils.isEmpty(form.getGroups())) {
                for (UIFormGroup formGroup : form.getGroups()) {
                    // Only UIRow entries are expanded; other group items are not visited. A group
                    // without rows is skipped.
                    if (formGroup.getItems() == null) {
                        continue;
                    }
                    for (UIComp row : formGroup.getItems()) {
                        if (row.getClass().equals(UIRow.class)) {
                            addAll(children, row.getItems());
                        }
                    }
                }
            }
            if (!CollectionUtils.isEmpty(form.getItems())) {
                for (UIComp row : form.getItems()) {
                    if (row.getClass().equals(UIRow.class)) {
                        addAll(children, row.getItems());
                    }
                }
            }
        } else if (clazz.equals(UITabs.class)) {
            UITabs tabs = (UITabs) uiComp;
            // UIModelInterceptor moves the tab panels to items and clears tabPanels, so items
            // are the panels then. No panels means no children, so the method returns early.
            List<? extends UIComp> panels = tabs.getTabPanels();
            if (CollectionUtils.isEmpty(panels)) {
                panels = tabs.getItems();
            }
            if (CollectionUtils.isEmpty(panels)) {
                return;
            }
            // Panels fall through to the field-translation branch when visited, so their contents
            // are reached only because each panel's items are queued here as well.
            addAll(children, panels);
            for (UIComp panel : panels) {
                addAll(children, panel.getItems());
            }
        } else if (clazz.equals(UIButtonArea.class)) {
            UIButtonArea buttonArea = (UIButtonArea) uiComp;
            List<UIButton> buttons = buttonArea.getButtons();
            if (CollectionUtils.isEmpty(buttons)) {
                return;
            }
            // Each button is translated through the field branch, and its menus, when present, are
            // queued alongside.
            children.addAll(buttons);
            for (UIButton button : buttons) {
                if (CollectionUtils.isEmpty(button.getMenus())) {
                    continue;
                }
                children.addAll(button.getMenus());
            }
        } else {
            // The leaf case: every cached String field of the object is scanned for markers.
            List<Field> fields = getFields(clazz);
            for (Field f : fields) {
                String val = null;
                try {
                    val = (String) f.get(uiComp);
                    if (StringUtils.isNullOrBlank(val)) {
                        continue;
                    }
                    //国际化key
                    String locale = null, key = null;
                    Matcher matcher = pattern.matcher(val);
                    StringBuffer text = new StringBuffer();
                    // Each key is replaced by its message in place; the text around it stays.
                    while (matcher.find()) {
                        key = matcher.group("v");
                        // For example "$(common.ok)!" with the message "OK" becomes "OK!". If the
                        // lookup returns null or blank, matcher.group() puts back "$(common.ok)"
                        // unchanged. quoteReplacement keeps "$" or "\" in a message from being
                        // read as group references.
                        locale = ResourceMessages.getI18nMessage(key);
                        matcher.appendReplacement(text, Matcher.quoteReplacement(StringUtils.isNotNullAndBlank(locale) ? locale : matcher.group()));
                    }
                    matcher.appendTail(text);

                    // The field is written only when some marker was replaced, so untouched values
                    // keep their identity.
                    if (!val.contentEquals(text)) {
                        f.set(uiComp, text.toString());
                    }
                } catch (IllegalAccessException e) {
                    // A field that cannot be read or set keeps its value, and the loop moves on to
                    // the next field.
                    e.printStackTrace();
                }
            }
        }
        // Children are translated depth-first, after the whole list for this node has been
        // collected.
        for (UIBase c : children) {
            i18n(c);
        }
    }

    /**
     * Raw lists let the various component list types be merged into one UIBase list. Null or empty
     * input is skipped and false is returned.
     */
    private static boolean addAll(List children, List list) {
        if (!CollectionUtils.isEmpty(list)) {
            return children.addAll(list);
        }
        return false;
    }

}

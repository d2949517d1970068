/*
 * Turns a flat list of grid columns, linked by parent field names, into the rows of a multi-level
 * table header. The constructor indexes the columns by field and groups each column under its
 * parent when that parent is a known column. getColumnArrays then finds the deepest leaf and walks
 * down from the root columns. It places each column in the row that matches its depth and sets its
 * colspan from its leaf count and its rowspan from the remaining depth.
 */
package com.selrotra.platform.ui.domain.utils;

import com.selrotra.platform.ui.domain.component.UIXGridColumn;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TreeColumnModel {
    /**
     * Keyed by field in first-seen order. A later column with the same field replaces the earlier
     * one but keeps the earlier position.
     */
    Map<String, UIXGridColumn> columnMap = new LinkedHashMap<String, UIXGridColumn>();

    /**
     * Maps a parent field to its children in input order. Only parents present in columnMap get an
     * entry, so having an entry marks a field as a folder.
     */
    Map<String, List<UIXGridColumn>> childrenMap = new LinkedHashMap<String, List<UIXGridColumn>>();


    public TreeColumnModel(List<UIXGridColumn> columns) {
        for (UIXGridColumn c : columns) {
            columnMap.put(c.getField(), c);
        }
        // Runs after the first loop, so a child listed before its parent is still linked.
        for (UIXGridColumn c : columns) {
            String parentColumn = c.getParentColumn();
            if (parentColumn == null)
                continue;
            // A parent field that names no known column leaves the child unlinked, and
            // getRootColumns later treats that child as a root.
            if (!columnMap.containsKey(parentColumn))
                continue;
            if (!childrenMap.containsKey(parentColumn)) {
                childrenMap.put(parentColumn, new ArrayList<UIXGridColumn>());
            }
            List<UIXGridColumn> list = childrenMap.get(parentColumn);
            list.add(c);
        }
    }

    /**
     * True when some column named this column's field as its parent.
     */
    private boolean isFolderColumn(UIXGridColumn column) {
        return childrenMap.containsKey(column.getField());
    }

    /**
     * @Description: 获取所有叶子节点
     */
    public List<UIXGridColumn> getLeafColumns() {
        // Follows columnMap order, so leaves come back in the first-seen order of their fields.
        List<UIXGridColumn> columns = new ArrayList<UIXGridColumn>();
        for (UIXGridColumn c : columnMap.values()) {
            if (!isFolderColumn(c)) {
                columns.add(c);
            }
        }
        return columns;
    }

    /**
     * @Description: 获取列的深度
     */
    protected int getColumnDeep(UIXGridColumn column) {
        // Counts the column itself plus each ancestor found in columnMap, so a root is 1 and its
        // child is 2. The walk stops at a parent field that is missing from the map.
        int deep = 0;
        while (column != null) {
            deep++;
            column = columnMap.get(column.getParentColumn());
        }
        return deep;
    }

    /**
     * @Description: 获取叶子列的最大深度
     */
    protected int getMaxDeep() {
        // Stays zero when there are no columns, and getColumnArrays then returns an empty list.
        int maxDeep = 0;
        for (UIXGridColumn c : getLeafColumns()) {
            int deep = getColumnDeep(c);
            if (deep > maxDeep) {
                maxDeep = deep;
            }
        }
        return maxDeep;
    }

    /**
     * @Description: 列横跨的叶子列数
     */
    protected int getColspan(UIXGridColumn c) {
        // Sums leaf counts recursively. A folder whose children are the leaves c2 and c3 spans 2,
        // and a leaf spans 1.
        List<UIXGridColumn> children = childrenMap.get(c.getField());
        if ((children == null) || children.isEmpty()) {
            return 1;
        }
        int colspan = 0;
        for (UIXGridColumn child : children) {
            colspan += getColspan(child);
        }

        return colspan;
    }

    /**
     * Recurses depth-first, so within each row the columns keep the left-to-right order of their
     * parents.
     */
    private void buildColumnModel(UIXGridColumn column, int currDeep, int maxDeep, List<List<UIXGridColumn>> rows) {
        int colSpan = getColspan(column);
        // currDeep is zero-based while getColumnDeep is one-based, so every column's row index is
        // below maxDeep and rows already holds that many lists.
        rows.get(currDeep).add(column);

        column.setColspan(colSpan);

        // A folder takes exactly one header row and passes currDeep + 1 to its children.
        if (isFolderColumn(column)) {
            column.setRowspan(1);
            List<UIXGridColumn> children = childrenMap.get(column.getField());
            for (UIXGridColumn child : children) {
                buildColumnModel(child, currDeep + 1, maxDeep, rows);
            }
        } else {
            // A leaf stretches down to the last row. With maxDeep 3, a leaf at currDeep 0 gets
            // rowspan 3 and one at currDeep 1 gets rowspan 2.
            column.setRowspan(maxDeep - currDeep);
        }
    }

    /**
     * Collects columns with no parent field, plus those whose parent has no children list. The
     * second case happens only when the parent field names no known column.
     */
    private List<UIXGridColumn> getRootColumns() {
        List<UIXGridColumn> columns = new ArrayList<UIXGridColumn>();
        for (UIXGridColumn c : columnMap.values()) {
            if (c.getParentColumn() == null) {
                columns.add(c);
            } else {
                List<UIXGridColumn> l = childrenMap.get(c.getParentColumn());
                if ((l == null) || l.isEmpty()) {
                    columns.add(c);
                }
            }
        }
        return columns;
    }

    /**
     * @Description: 按表头行分组的列,每行一个列表
     */
    public List<List<UIXGridColumn>> getColumnArrays() {
        // Example: c1 with children c2 and c3 gives maxDeep 2. Row 0 holds c1 with colspan 2 and
        // rowspan 1, and row 1 holds c2 and c3, each with colspan 1 and rowspan 1.
        int maxDeep = getMaxDeep();
        int currDeep = 0;
        List<List<UIXGridColumn>> rows = new ArrayList<List<UIXGridColumn>>();
        for (int i = 0; i < maxDeep; i++) {
            rows.add(new ArrayList<UIXGridColumn>());
        }
        // Every root starts at row 0. Each call writes colspan and rowspan onto the column objects
        // themselves, so the caller's columns are altered.
        for (UIXGridColumn c : getRootColumns()) {
            buildColumnModel(c, currDeep, maxDeep, rows);
        }
        return rows;
    }

    /**
     * Prints the header rows as HTML table cells. The two root leaves give maxDeep 1, so there is
     * one row where each cell has colspan 1 and rowspan 1.
     */
    public static void main(String[] args) {
        List<UIXGridColumn> columns = new ArrayList<UIXGridColumn>();
        columns.add(createColumn("c1", null));
        columns.add(createColumn("c3", null));

        TreeColumnModel model = new TreeColumnModel(columns);
        List<List<UIXGridColumn>> arrs = model.getColumnArrays();
        for (int i = 0; i < arrs.size(); i++) {
            System.out.println("<tr>");
            for (UIXGridColumn c : arrs.get(i)) {
                System.out.println("<td colspan=\"" + c.getColspan() + "\" rowspan=\"" + c.getRowspan() + "\">"
                        + c.getField() + "</td>");
            }
            System.out.println("</tr>");
        }

    }

    /**
     * Builds a bare column with only its field and parent field set, which is all TreeColumnModel
     * reads.
     */
    private static UIXGridColumn createColumn(String id, String parentColumn) {
        UIXGridColumn column = new UIXGridColumn();
        column.setField(id);
        column.setParentColumn(parentColumn);
        return column;

    }

}

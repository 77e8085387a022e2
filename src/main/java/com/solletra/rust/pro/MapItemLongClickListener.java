/*
 * A long press asks for confirmation in a dialog kept on the activity, and files are deleted only
 * from its positive button.
 */
package com.solletra.rust.pro;

import android.view.View;
import android.widget.AdapterView;

/**
 * 长按地图：确认后删除地图和它的预览图（_map.png），再刷新列表。
 */
public class MapItemLongClickListener implements AdapterView.OnItemLongClickListener {
    private final XinzyActivity activity;

    public MapItemLongClickListener(XinzyActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        String item = activity.mapItems.get(position);
        final String path = MapItemBinder.mapPath(item);
        activity.rootPresenter = new ConfirmDialog(activity, "删除", "要删除 " + StringUtil.between(item, "名称§", "§") + " 嘛？", "删除");
        activity.rootPresenter.setNegativeText("取消");
        activity.rootPresenter.positiveListener = (dialog, which) -> {
            StringUtil.delete(path);
            if (path.endsWith(".tmx")) {
                // The preview name is derived the same way as in the tap dialog, turning a.tmx
                // into a_map.png.
                StringUtil.delete(path.substring(0, path.length() - 4) + "_map.png");
            }
            activity.loadMaps();
        };
        activity.rootPresenter.show();
        // Returning true consumes the long press, so a normal item click does not also fire.
        return true;
    }
}

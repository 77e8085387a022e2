/*
 * Tapping a map shows a dialog with its name and path, plus a preview image for .tmx maps.
 */
package com.solletra.rust.pro;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

/**
 * 点地图：显示地图名称、路径和预览图。
 */
public class MapItemClickListener implements AdapterView.OnItemClickListener {
    private final XinzyActivity activity;

    public MapItemClickListener(XinzyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String item = activity.mapItems.get(position);
        String path = MapItemBinder.mapPath(item);
        ButtonHelper preview = new ButtonHelper(activity);
        if (path.endsWith(".tmx")) {
            // The four-character .tmx suffix is replaced, so maps/a.tmx becomes maps/a_map.png.
            // Other files get an empty preview view.
            preview.setImage(path.substring(0, path.length() - 4) + "_map.png");
        }
        new AlertDialog.Builder(activity).setTitle(StringUtil.between(item, "名称§", "§")).setMessage(path)
                .setView(preview.getView()).setPositiveButton("确定", null).show();
    }
}

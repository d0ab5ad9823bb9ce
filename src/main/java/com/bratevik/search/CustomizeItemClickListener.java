/*
 * Toggles single-row selection in the Customize engine list. The highlighted row is kept in
 * selectedView and its position in customize.selectedPosition, where -1 means none. Tapping the
 * selected row clears it and hides the menu group; tapping another row moves the highlight and
 * shows the group.
 */
package com.bratevik.search;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;

class CustomizeItemClickListener implements AdapterView.OnItemClickListener {
    View selectedView;
    final Customize customize;

    CustomizeItemClickListener(Customize customize) {
        this.customize = customize;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (customize.selectedPosition == position) {
            customize.selectedPosition = -1;
            customize.menu.setGroupVisible(R.id.menuGroup, false);
            view.setBackgroundColor(Color.WHITE);
            selectedView = null;
        } else {
            if (customize.selectedPosition != -1) {
                selectedView.setBackgroundColor(Color.WHITE);
            }
            customize.selectedPosition = position;
            customize.menu.setGroupVisible(R.id.menuGroup, true);
            // The edit item appears only when the engine behind the row, looked up through the
            // adapter's item id, is editable.
            customize.menu.findItem(R.id.edit).setVisible(customize.engineCategory
                            .engines.get(((int) customize.engineAdapter.getItemId(customize.selectedPosition))).isEditable()
            );
            view.setBackgroundColor(0x22000000);
            selectedView = view;
        }
    }
}

/*
 * Left-side menu shown as a drag-sortable list. It loads menu items from MenuManager, marks the
 * home item selected and renders them through the nested adapter. A tap selects one item and asks
 * LRHomeActivity to switch pages, or passes null when the item is already selected. A long-press
 * drag on an item's handle reorders the shared items list and rewrites the stored sort order. The
 * adapter reads items directly, so each change is followed by notifyDataSetChanged.
 */
package com.caldanor.dangzheng.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldanor.dangzheng.R;
import com.caldanor.dangzheng.base.Constants;
import com.caldanor.dangzheng.resource.Resource;
import com.caldanor.dangzheng.view.NetImageView;
import com.mobeta.android.dslv.DragSortController;
import com.mobeta.android.dslv.DragSortListView;

import java.util.Collections;
import java.util.List;

public class SiderLeftMenuFragment extends Fragment implements LRHomeActivity.HomeMenu {

    private List<MenuItem> items;
    private MenuListAdapter adapter;
    private DragSortListView menuListView;
    /**
     * Controls how drags begin. Configured below so dragging starts only on a long press of the
     * drag_sortHandler view.
     */
    private DragSortController dragSortController;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadMenuItem();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.slider_left_menu, null);
        view.setBackgroundResource(Resource.getInstance().getLeftMenuBackgroundResourceId());
        initViews(view);
        return view;
    }

    /**
     * Replaces items with a fresh read from storage and flags the FIRST_HOME_MENU_ITEM_ID item as
     * selected. Other flags stay as read.
     */
    private void loadMenuItem() {
        MenuManager manager = new MenuManager();
        items = manager.getMenuItems();
        for (MenuItem mi : items) {
            if (Constants.FIRST_HOME_MENU_ITEM_ID.equals(mi.getId())) {
                mi.setSelected(true);
            }
        }
    }

    private void initViews(View view) {
        view.findViewById(R.id.left_top_action_bar).setBackgroundResource(Resource.getInstance().getActionBarBackgroundDrawableId());
        menuListView = (DragSortListView) view.findViewById(R.id.silder_left_list_view);
        dragSortController = new DragSortController(menuListView);
        dragSortController.setDragInitMode(DragSortController.ON_LONG_PRESS);
        dragSortController.setDragHandleId(R.id.drag_sortHandler);
        adapter = new MenuListAdapter();
        menuListView.setAdapter(adapter);
        // The same controller is the float-view manager and the touch listener; the list needs
        // both to detect the drag and draw the moving row.
        menuListView.setFloatViewManager(dragSortController);
        menuListView.setOnTouchListener(dragSortController);
        menuListView.setDropListener(onDrop);

        ImageView logoImage = (ImageView) view.findViewById(R.id.silder_left_logo);
        logoImage.setImageResource(Resource.getInstance().getAppLogoImageId());
        TextView nameTextView = (TextView) view.findViewById(R.id.silder_left_name);
        nameTextView.setText(Resource.getInstance().getAppName());
        setMenuItemClickLinstener();
    }

    private void setMenuItemClickLinstener() {

        menuListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Tapping an unselected item selects it alone and clears every other flag. Tapping
                // the selected item asks the activity for a null page.
                MenuItem mi = items.get(position);
                if (!mi.isSelected()) {
                    mi.setSelected(true);
                    for (MenuItem m : items) {
                        if (m != mi) {
                            m.setSelected(false);
                        }
                    }
                    // The activity cast assumes the host is LRHomeActivity.
                    adapter.notifyDataSetChanged();
                    ((LRHomeActivity) getActivity()).changeFragmentPage(mi);
                } else {
                    ((LRHomeActivity) getActivity()).changeFragmentPage(null);
                }
            }

        });
    }


    private DragSortListView.DropListener onDrop = new DragSortListView.DropListener() {

        @Override
        public void drop(int oldIndex, int newIndex) {
            // Index 0 is fixed in place: drops from or onto it are ignored, as are drops that
            // don't move.
            if (oldIndex == newIndex || oldIndex == 0 || newIndex == 0) {
                return;
            }
            // Moves the dropped item by adjacent swaps. For example, with [A,B,C,D], old 3 and new
            // 1: swap 3,2 gives [A,B,D,C], then swap 2,1 gives [A,D,B,C], and set(1,D) leaves D at
            // index 1.
            MenuItem tempMenuItem = items.get(oldIndex);
            if (oldIndex < newIndex) {
                for (int i = oldIndex; i < newIndex; i++) {
                    Collections.swap(items, i, i + 1);
                }
            } else if (oldIndex > newIndex) {
                for (int i = oldIndex; i > newIndex; i--) {
                    Collections.swap(items, i, i - 1);
                }
            }
            items.set(newIndex, tempMenuItem);
            // Persists the new order by deleting all stored sort rows and inserting the whole list
            // again.
            MenuManager manager = new MenuManager();
            manager.deleteMenuItemSort();
            manager.insertMenuItemSort(items);
            adapter.notifyDataSetChanged();
        }
    };

    /**
     * Marks only the home item selected and redraws, for returning to the home page.
     */
    public void changeToHomePage() {
        for (MenuItem mi : items) {
            if (Constants.FIRST_HOME_MENU_ITEM_ID.equals(mi.getId())) {
                mi.setSelected(true);
            } else {
                mi.setSelected(false);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Reloads items from storage and redraws, so the list reflects stored changes.
     */
    public void notifyMenuDataSetChanged() {
        loadMenuItem();
        adapter.notifyDataSetChanged();
    }

    class MenuListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Row views are recycled through convertView, so every visible property must be set on
            // each call.
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.slider_menu_item, null);
            }
            convertView.findViewById(R.id.selectionHandler);
            MenuItem mi = items.get(position);
            // Both branches set the background, because a recycled row could still carry the
            // highlight of a previously selected item.
            if (mi.isSelected()) {
                convertView.setBackgroundColor(getResources().getColor(R.color.menu_item_bg));
            } else {
                convertView.setBackgroundDrawable(null);
            }
            NetImageView icon = (NetImageView) convertView.findViewById(R.id.menu_item_icon);
            icon.setImageUrl(mi.getImageUrl());

            TextView name = (TextView) convertView.findViewById(R.id.menu_item_name);
            name.setText(mi.getTitle());
            return convertView;
        }

    }


}

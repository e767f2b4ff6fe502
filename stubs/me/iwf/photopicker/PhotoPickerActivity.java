// Stand-in for PhotoPicker's screens (me.iwf.photopicker), not served by a registry. Picking: the
// device's pictures (MediaStore) in a grid, tapped to choose up to the count; "完成" hands the
// paths back. Preview: the given photos one at a time, "删除" drops the shown one; back hands the
// rest back.
package me.iwf.photopicker;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

public class PhotoPickerActivity extends Activity {
    private final ArrayList<String> photos = new ArrayList<>();
    private ArrayList<String> selected = new ArrayList<>();
    private int maxCount;
    private boolean preview;
    private int current;
    private TextView done;
    private ImageView shown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        preview = in.getBooleanExtra(PhotoPreview.EXTRA_PREVIEW, false);
        maxCount = in.getIntExtra(PhotoPicker.EXTRA_MAX_COUNT, 9);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        done = new TextView(this);
        done.setPadding(24, 24, 24, 24);
        root.addView(done);
        if (preview) {
            ArrayList<String> given = in.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
            selected = given == null ? new ArrayList<>() : new ArrayList<>(given);
            current = Math.min(in.getIntExtra(PhotoPreview.EXTRA_CURRENT_ITEM, 0), Math.max(selected.size() - 1, 0));
            shown = new ImageView(this);
            // Tapping the photo steps to the next one and wraps to the first, where PhotoPicker's
            // preview pages by swiping.
            shown.setOnClickListener(v -> showPreview(current + 1 < selected.size() ? current + 1 : 0));
            done.setText("删除");
            done.setOnClickListener(v -> {
                if (!selected.isEmpty()) {
                    selected.remove(current);
                    showPreview(Math.min(current, Math.max(selected.size() - 1, 0)));
                }
            });
            root.addView(shown, new LinearLayout.LayoutParams(-1, -1));
            showPreview(current);
        } else {
            // EXTRA_SHOW_CAMERA is never read, so no camera tile appears, unlike PhotoPicker,
            // which offers taking a picture when it is on.
            loadPhotos(in.getBooleanExtra(PhotoPicker.EXTRA_SHOW_GIF, false));
            GridView grid = new GridView(this);
            grid.setNumColumns(3);
            grid.setAdapter(new Thumbs());
            grid.setOnItemClickListener((parent, view, position, id) -> {
                String path = photos.get(position);
                if (selected.contains(path)) {
                    selected.remove(path);
                } else if (selected.size() < maxCount) {
                    selected.add(path);
                }
                ((BaseAdapter) grid.getAdapter()).notifyDataSetChanged();
                showCount();
            });
            done.setOnClickListener(v -> finishWithResult());
            root.addView(grid, new LinearLayout.LayoutParams(-1, -1));
            showCount();
        }
        setContentView(root);
    }

    private void loadPhotos(boolean gif) {
        String[] columns = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.MIME_TYPE};
        try (Cursor c = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns,
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (c != null && c.moveToNext()) {
                if (gif || !"image/gif".equals(c.getString(1))) {
                    photos.add(c.getString(0));
                }
            }
        } catch (RuntimeException e) {
            // no pictures to read (no storage permission): an empty grid
        }
    }

    private void showCount() {
        done.setText("完成(" + selected.size() + "/" + maxCount + ")");
    }

    private void showPreview(int position) {
        current = position;
        if (selected.isEmpty()) {
            shown.setImageDrawable(null);
        } else {
            Glide.with(this).load(new File(selected.get(position))).into(shown);
        }
    }

    private void finishWithResult() {
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, selected));
        finish();
    }

    @Override
    public void onBackPressed() {
        if (preview) {
            finishWithResult();
        } else {
            super.onBackPressed();
        }
    }

    private class Thumbs extends BaseAdapter {
        @Override
        public int getCount() {
            return photos.size();
        }

        @Override
        public Object getItem(int position) {
            return photos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(parent.getContext());
            int size = parent.getWidth() / 3;
            view.setLayoutParams(new GridView.LayoutParams(size, size));
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            view.setAlpha(selected.contains(photos.get(position)) ? 0.5f : 1f);
            Glide.with(PhotoPickerActivity.this).load(new File(photos.get(position))).into(view);
            return view;
        }
    }
}

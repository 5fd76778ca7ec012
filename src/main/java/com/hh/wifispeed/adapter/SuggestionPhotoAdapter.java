/*
 * Feeds a photo grid from a list of content Uris. setPhotos replaces the list and redraws.
 * getCount adds one trailing placeholder cell while there are fewer than three photos. getView
 * decodes each photo from its Uri, or shows the placeholder drawable in the extra cell.
 */
package com.hh.wifispeed.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.hh.wifispeed.shibie.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class SuggestionPhotoAdapter extends BaseAdapter {

    public Context context;
    public ArrayList<Uri> photos = new ArrayList<>();

    public SuggestionPhotoAdapter(Context context) {
        this.context = context;
    }

    /**
     * Decodes synchronously on the calling thread. If opening or reading the stream throws, the
     * error is printed and the image view receives a null bitmap, which leaves it empty.
     */
    public final void loadPhoto(Uri imagePath, ImageView imageView) {
        Bitmap bitmap = null;
        try (InputStream stream = context.getContentResolver().openInputStream(imagePath)) {
            bitmap = BitmapFactory.decodeStream(stream);
        } catch (IOException e) {
            e.printStackTrace();
        }
        imageView.setImageBitmap(bitmap);
    }


    public void setPhotos(ArrayList<Uri> photos) {
        this.photos = photos;
        notifyDataSetChanged();
    }

    // up to 3 photos; while fewer, one extra cell is the add-photo placeholder
    @Override
    public int getCount() {
        if (photos != null) {
            // For example, 0 photos give 1 cell, 2 photos give 3 cells, and 3 photos give 3 cells
            // with no placeholder; a null list counts as empty.
            return photos.size() == 3 ? 3 :  photos.size() + 1;
        } else
            return 1;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        view = LayoutInflater.from(context).inflate(R.layout.griditem_suggestion_photo, null);
        ImageView imageView = view.findViewById(R.id.imageView);
        // Positions below the photo count show that photo, and the one position after them is the
        // placeholder.
        if (i < (photos == null ? 0 : photos.size())) {
            if (photos != null) {
                loadPhoto(photos.get(i), imageView);
            }
        } else {
            imageView.setImageResource(R.drawable.ic_griditem_photo_bg);
        }
        return view;
    }
}

package com.fenvemex.livevideo.wallpaper.videolivewallpaper.latestwallpapers.AppContent.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvemex.livevideo.wallpaper.videolivewallpaper.latestwallpapers.R;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class BgListAdapter extends RecyclerView.Adapter<BgListAdapter.BgListHolder> {
    public static String check = "check";
    ClickListner clickListner;
    ImageLoader imageLoader;
    /**
     * Index of the row that shows the marker. It starts at 0, so the first row is marked until a
     * tap or setSelectedPos changes it.
     */
    int selectedpos;
    SharedPreferences sharedpreferences;
    private int[] itemList;

    public BgListAdapter(Context context, int[] itemList, ClickListner clickListner) {
        imageLoader = ImageLoader.getInstance();
        this.itemList = itemList;
        this.clickListner = clickListner;

        imageLoader.init(new ImageLoaderConfiguration.Builder(context).build());
        sharedpreferences = context.getSharedPreferences("VideoLiveWallpaper", Context.MODE_PRIVATE);
    }

    public int getItemCount() {
        return this.itemList.length;
    }

    public void onBindViewHolder(BgListHolder bgListHolder, int i) {
        String imageUrl = "drawable://" + this.itemList[i];


        this.imageLoader.displayImage(imageUrl, bgListHolder.img_bg);
        Log.d("bglist", "onClick: " + selectedpos + "---" + i);
        if (i == selectedpos) {
            bgListHolder.selected.setVisibility(View.VISIBLE);
        } else {
            bgListHolder.selected.setVisibility(View.GONE);
        }
        // Copied into a final local so the listener keeps the index this row was bound with, not a
        // later rebinding's index.
        final int i_save = i;
        bgListHolder.img_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("bglist1", "onClick: " + selectedpos);
                selectedpos = i_save;
                // Rebinding all rows is what hides the marker on the previously selected row,
                // because that row's index is not tracked separately.
                notifyDataSetChanged();
                clickListner.wallpaperclick(i_save);

            }
        });

    }

    public BgListHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new BgListHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_bg, null));
    }

    public interface ClickListner {
        void wallpaperclick(int i);
    }

    public static class BgListHolder extends RecyclerView.ViewHolder {
        public ImageView img_bg;
        public ImageView selected;

        public BgListHolder(View view) {
            super(view);
            this.img_bg = view.findViewById(R.id.img_bg);
            this.selected = view.findViewById(R.id.selected);
        }
    }

    public void setSelectedPos(int pos) {
        this.selectedpos = pos;
        notifyDataSetChanged();
    }
}

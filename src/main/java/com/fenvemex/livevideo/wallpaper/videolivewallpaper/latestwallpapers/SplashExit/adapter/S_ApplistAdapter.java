/*
 * RecyclerView adapter over a list of S_AppList passed in by the caller. Each cell is inflated at
 * the fixed width and height given. A cell is bound to one entry's name and to its icon, which
 * Universal Image Loader fetches from the entry's address. A tap sends ACTION_VIEW for the entry's
 * link.
 */
package com.fenvemex.livevideo.wallpaper.videolivewallpaper.latestwallpapers.SplashExit.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvemex.livevideo.wallpaper.videolivewallpaper.latestwallpapers.R;
import com.fenvemex.livevideo.wallpaper.videolivewallpaper.latestwallpapers.SplashExit.modal.S_AppList;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;

/**
 * Shows each listed app's icon and name in a cell of the given size; a tap opens the app's link.
 */
public class S_ApplistAdapter extends RecyclerView.Adapter<S_ApplistAdapter.AppHolder> {
    private final Context context;
    private final ArrayList<S_AppList> allapps;
    private final int width;
    private final int height;
    private final ImageLoader imageLoader;

    public S_ApplistAdapter(Context context, ArrayList<S_AppList> allapps, int width, int height) {
        this.context = context;
        // This is the caller's list itself, not a copy, so changes to it show after the usual
        // notify calls.
        this.allapps = allapps;
        this.width = width;
        this.height = height;
        imageLoader = ImageLoader.getInstance();
        // ImageLoader is one shared instance; init runs on every construction, and the library
        // keeps the first configuration once it is initialized.
        imageLoader.init(new ImageLoaderConfiguration.Builder(context).build());
    }

    @Override
    public AppHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.s_item_app, viewGroup, false);
        view.setLayoutParams(new RecyclerView.LayoutParams(width, height));
        return new AppHolder(view);
    }

    @Override
    public void onBindViewHolder(AppHolder holder, int i) {
        // Final so the listener can capture it; rebinding the holder sets a new listener for the
        // new entry.
        final S_AppList app = allapps.get(i);
        holder.app_name.setText(app.getApp_name());
        imageLoader.displayImage(app.getApp_icon(), holder.app_icon);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(app.getApp_link())));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return allapps.size();
    }

    public static class AppHolder extends RecyclerView.ViewHolder {
        ImageView app_icon;
        TextView app_name;

        public AppHolder(View view) {
            super(view);
            app_icon = view.findViewById(R.id.app_icon);
            app_name = view.findViewById(R.id.app_name);
        }
    }
}

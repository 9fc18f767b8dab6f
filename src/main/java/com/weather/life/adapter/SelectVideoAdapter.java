/*
 * Keeps a grid of picked videos shown as cover thumbnails, with an extra add tile after them while
 * fewer than five are held. Tapping the add tile opens a bottom popup whose option launches the
 * Matisse video picker, with the result going to the host activity. Tapping a video tile starts
 * VideoPlayActivity with that tile's path. addVideo reads a frame, size and duration from the
 * file, builds a cover, saves it and hands it to the context as a CreateClubActivity.
 */
package com.weather.life.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.weather.life.Constant;
import com.weather.life.R;
import com.weather.life.activity.CreateClubActivity;
import com.weather.life.activity.VideoPlayActivity;
import com.weather.life.custom.Glide4Engine;
import com.weather.life.custom.PopBottomView;
import com.weather.life.util.DpUtil;
import com.weather.life.util.ToolUtil;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * A video picker grid with real entries plus a trailing add tile. list, showList and covers are
 * kept in step: every add and remove changes all three at the same index.
 */
public class SelectVideoAdapter extends RecyclerView.Adapter<SelectVideoAdapter.ViewHolder> {
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Its size alone decides which positions are video tiles and whether the add tile exists.
     */
    private List<String> list;
    /**
     * Cover per path at the same index; null until addVideo builds one, and entries from addItem
     * are never filled.
     */
    private List<Bitmap> covers;
    private PopBottomView photo_view;
    private OnItemClick listen;

    public void setListen(OnItemClick listen) {
        this.listen = listen;
    }

    private List<String> showList;

    public SelectVideoAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
        list = new ArrayList<>();
        showList = new ArrayList<>();
        covers = new ArrayList<>();
    }

    public void addItem(String data) {
        list.add(data);
        showList.add(data);
        covers.add(null);
        notifyDataSetChanged();
    }

    /**
     * Null or empty input changes nothing and skips the refresh; otherwise each path is appended
     * without a cover and one refresh covers the batch.
     */
    public void addItem(List<String> paths) {
        if (paths != null && paths.size() > 0) {
            for (int i = 0; i < paths.size(); i++) {
                list.add(paths.get(i));
                showList.add(paths.get(i));
                covers.add(null);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Only the first path is used. It is added to the lists before any metadata is read, so it
     * stays in them, shown with no cover, even if a later step throws into the catch.
     */
    public void addVideo(List<String> paths) {
        list.add(paths.get(0));
        showList.add(paths.get(0));
        covers.add(null);
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            // A path the retriever cannot open throws into the catch, leaving the new entry with a
            // null cover.
            mmr.setDataSource(paths.get(0));
            Bitmap bitmap = mmr.getFrameAtTime();
            // 获取视频原始的宽高信息
            int videoWidth = Integer.parseInt(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            int videoHeight = Integer.parseInt(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            // Bitmap.createScaledBitmap(Bitmap bitmap, int dstWidth, int dstHeight, boolean filter)方法来从原始的bitmap来生成缩放的bitmap对象
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, videoWidth * 1000 / videoHeight, 1000, true);
            covers.set(covers.size() - 1, scaledBitmap);
            // Saved under a name built from the current time, then passed to the context cast to
            // CreateClubActivity; any other context throws ClassCastException into the catch after
            // the cover is already set.
            File cover = ToolUtil.saveLocalBitmap(scaledBitmap, "video_fm_" + System.currentTimeMillis());
            ((CreateClubActivity) mContext).addCover(cover);
            // Duration metadata is in milliseconds; 95400 ms truncates to 95 s.
            int durationSeconds = Integer.parseInt(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) / 1000;
            // Minutes and seconds are each zero-padded to two digits: 95 s gives 01:35, while 6000
            // s gives 100:00 since three-digit minutes print in full.
            durationText = String.format("%s:%s", String.valueOf(durationSeconds / 60).length() >= 2 ? String.valueOf(durationSeconds / 60) : "0" + String.valueOf(durationSeconds / 60), String.valueOf(durationSeconds % 60).length() >= 2 ? String.valueOf(durationSeconds % 60) : "0" + String.valueOf(durationSeconds % 60));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                mmr.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Runs in finally so the new tile appears whether or not the cover was built.
            notifyDataSetChanged();
        }
    }

    public interface OnItemClick {
        void click(int position, Object o);
    }

    /**
     * An index outside list throws IndexOutOfBoundsException before any of the three lists
     * changes.
     */
    public void removeItem(int position) {
        list.remove(position);
        showList.remove(position);
        covers.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_select_video, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Positions past the last path are the add tile; getItemCount adds one only while fewer
        // than five paths are held.
        if (position >= list.size()) {
            holder.img_ic.setImageResource(R.mipmap.img_video_add);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showPop(view);
                }
            });
        } else {
            holder.img_ic.setImageBitmap(covers.get(position));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (showList != null && showList.size() > 0) {
                        Intent intent = new Intent(mContext, VideoPlayActivity.class);
                        intent.putExtra("videoUrl", showList.get(position));
                        mContext.startActivity(intent);
                    }
                }
            });
        }
    }

    /**
     * One popup is reused; whichever option is tapped opens the picker, since the position is
     * ignored.
     */
    public void showPop(View view) {
        if (photo_view == null) {
            photo_view = new PopBottomView(mContext);
        }
        List<String> popDatas = new ArrayList<>();
        popDatas.add("视频");
        photo_view.setData(popDatas);
        photo_view.setListen(new PopBottomView.OnPopClickListen() {
            @Override
            public void itemClick(int position) {
                openVideoSelect();
            }
        });
        photo_view.showPop(view);
    }

    public void openVideoSelect() {
        // mContext must be an Activity. The pick returns to that activity's onActivityResult with
        // REQUEST_CODE_BY_SELECT_VIDEO, with at most one video and portrait orientation only.
        Matisse.from((Activity) mContext)
                .choose(MimeType.ofVideo())
                .countable(true)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, "com.golf.life.fileProvider"))
                .maxSelectable(1)
                .gridExpectedSize(DpUtil.dp2px(120))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.85f)
                .imageEngine(new Glide4Engine())
                .originalEnable(true)
                .maxOriginalSize(10)
                .showSingleMediaType(true)
                .forResult(Constant.REQUEST_CODE_BY_SELECT_VIDEO);
    }

    /**
     * The mm:ss duration of the video last passed to addVideo; keeps its old value if that read
     * fails.
     */
    private String durationText;

    @Override
    public int getItemCount() {
        // Three paths give four items and five give five; addItem can add past five, and the count
        // then follows the list.
        if (list.size() >= 5) {
            return list.size();
        } else {
            return list.size() + 1;
        }
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img_ic;

        ViewHolder(View itemView) {
            super(itemView);
            img_ic = itemView.findViewById(R.id.img_ic);
        }
    }
}

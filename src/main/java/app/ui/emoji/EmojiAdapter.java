/*
 * Binds EmojiBean items to square image cells. An emoji the user has is shown from a drawable
 * looked up by name. Tapping it opens a confirmation dialog, and confirming decodes that drawable
 * and saves it to the album. An emoji the user lacks shows a placeholder and has no click
 * handling. Both cases use a 60 dp size.
 */
package app.ui.emoji;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;

import com.pelrilia.App;
import com.pelrilia.R;
import com.pelrilia.internet.bean.EmojiBean;
import com.pelrilia.view.ScaleImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class EmojiAdapter extends BaseQuickAdapter<EmojiBean, BaseViewHolder> {
    public Activity activity;

    public EmojiAdapter(List<EmojiBean> data, Activity activity) {
        super(R.layout.item_emoji, data);
        this.activity = activity;
    }

    @Override
    public void convert(BaseViewHolder helper, final EmojiBean item) {
        ScaleImageView picture = helper.getView(R.id.picture);
        // A 1:1 ratio keeps each cell square.
        picture.setRatio(1, 1);
        ViewGroup.LayoutParams lp = picture.getLayoutParams();
        picture.setLayoutParams(lp);
        if (item.getHaveGet()) {
            // The drawable name is "emoji" plus the id, so id 12 looks up "emoji12". getIdentifier
            // returns 0 when no drawable has that name.
            picture.setImageResource(this.activity.getResources().getIdentifier("emoji" + item.getId(), "drawable", activity.getPackageName()));
            // Converts 60 dp to pixels for both dimensions of the same LayoutParams object held by
            // the view.
            lp.width = lp.height = App.getInstance().dpToPx(null, 60F);
            picture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new AlertDialog.Builder(activity).setTitle(R.string.tishi).setIcon(R.drawable.logosmall).setMessage("是否保存图片到相册？").
                            setPositiveButton("保存", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    try {
                                        // Decodes the resource again when the user confirms,
                                        // rather than reading the image from the view. Any
                                        // Throwable from decoding or saving shows the failure
                                        // toast instead.
                                        Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), activity.getResources().getIdentifier("emoji" + item.getId(), "drawable", activity.getPackageName()));
                                        App.getInstance().saveBitmapToAlbum(activity, bitmap, false);
                                        App.getInstance().showToast(activity, "保存成功");
                                    } catch (Throwable e) {
                                        App.getInstance().showToast(activity, "保存失败！");
                                    }
                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        // Cancel does nothing more, and AlertDialog dismisses itself when a button
                        // is pressed.
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    }).show();
                }
            });
        } else {
            lp.width = lp.height = App.getInstance().dpToPx(null, 60F);
            picture.setImageResource(R.drawable.unkown);
            // Clearing the listener matters because a recycled holder may still carry the save
            // listener from an emoji the user has.
            picture.setOnClickListener(null);
        }
        // Caps the image at the pixel size computed in whichever branch ran.
        picture.setMaxWidth(lp.width);
        picture.setMaxHeight(lp.height);
    }
};

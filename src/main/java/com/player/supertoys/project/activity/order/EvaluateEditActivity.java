/*
 * Lets the user rate one purchased item with stars, text and up to three photos, then posts the
 * evaluation. initData reads the order id and the item from the launching intent. addImage opens a
 * gallery picker, and onActivityResult copies each chosen image into a local file, records it in
 * imgList and shows a thumbnail. submit checks the rating and the text, builds the request map
 * from the order and the item, and sends it with or without the image files; on success it
 * broadcasts the change and closes.
 */
package com.player.supertoys.project.activity.order;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.player.supertoys.project.R;
import com.player.supertoys.project.base.BaseActivity;
import com.player.supertoys.project.model.cart.CartListEntity;
import com.player.supertoys.project.task.ShowDialogTask;
import com.player.supertoys.project.tool.EncryTools;
import com.player.supertoys.project.tool.PublicTools;
import com.player.supertoys.project.tool.image.ImageChooseTools;
import com.player.supertoys.project.util.BaseConstant;
import com.player.supertoys.project.util.BroadCastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 评价一件商品：评分、文字、图片
 */
public class EvaluateEditActivity extends BaseActivity {
	@InjectView(R.id.toy_ui_eva_edit_goods)
	public TextView goodsText;
	@InjectView(R.id.toy_ui_eva_edit_star)
	public RatingBar starBar;
	@InjectView(R.id.toy_ui_eva_edit_content)
	public EditText contentText;
	@InjectView(R.id.toy_ui_eva_edit_imgs)
	public LinearLayout imgsLayout;
	@InjectView(R.id.toy_ui_eva_edit_add)
	public Button addBtn;

	/**
	 * Cap on attached photos. It is checked before opening the picker and again after each copy,
	 * where reaching it hides the add button.
	 */
	private static final int MAX_IMG = 3;
	private String orderId;
	private CartListEntity goods;
	/**
	 * Local copies of the picked images in pick order. submit uploads them, and whether the list
	 * is empty decides which task constructor it uses.
	 */
	private List<File> imgList = new ArrayList<File>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTaskTag(this.getClass().getSimpleName());
		setContentView(R.layout.toy_ui_evaluate_edit);
	}

	@Override
	public void initView() {
		showBackLayout();
		showTitleName();
		setTitleText(getString(R.string.toy_eva_edit_title));
	}

	@Override
	public void initData() {
		orderId = getIntent().getStringExtra(BaseConstant.INTENT_ID);
		goods = (CartListEntity) getIntent().getSerializableExtra(BaseConstant.INTENT_CONTENT);
		// The goods title is shown only when an item was passed in the intent.
		if (goods != null) {
			goodsText.setText(goods.getTitle());
		}
	}

	/**
	 * 从相册选一张图片
	 */
	@OnClick(R.id.toy_ui_eva_edit_add)
	public void addImage() {
		// With three files already picked, a tap shows the limit toast instead of opening the
		// picker.
		if (imgList.size() >= MAX_IMG) {
			PublicTools.addToast(this, getString(R.string.toy_eva_edit_max));
			return;
		}
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		startActivityForResult(intent, ImageChooseTools.REQUEST_GALLERY);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		try {
			// Only a successful gallery result carrying a content Uri is handled here; any other
			// result passes straight to the base class.
			if (resultCode == RESULT_OK && requestCode == ImageChooseTools.REQUEST_GALLERY && data != null && data.getData() != null) {
				Uri uri = data.getData();
				File dir = new File(BaseConstant.IMAGELITTLEPATH);
				if (!dir.exists()) {
					dir.mkdirs();
				}
				// Names the copy after the current time in milliseconds with a .jpg suffix,
				// whatever the source format.
				File file = new File(dir, System.currentTimeMillis() + ".jpg");
				InputStream in = getContentResolver().openInputStream(uri);
				OutputStream out = new FileOutputStream(file);
				byte[] buf = new byte[8192];
				int n;
				// Copies the content stream in 8 KB chunks into a plain file, so the upload later
				// reads a file rather than the content Uri.
				while ((n = in.read(buf)) > 0) {
					out.write(buf, 0, n);
				}
				in.close();
				out.close();
				// The file is recorded only after the copy finishes. An exception before this
				// point leaves imgList unchanged and shows the picture error toast.
				imgList.add(file);
				ImageView imageView = new ImageView(this);
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				imageView.setImageURI(Uri.fromFile(file));
				int size = getResources().getDimensionPixelSize(R.dimen.toy_eva_edit_img);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
				// The margin is an eighth of the thumbnail size; for example, a 96 px thumbnail
				// gets a 12 px right margin.
				params.rightMargin = size / 8;
				// Inserts at childCount - 1, so each new thumbnail goes just before the layout's
				// current last child. For example, with two children the image lands at index 1.
				imgsLayout.addView(imageView, imgsLayout.getChildCount() - 1, params);
				if (imgList.size() >= MAX_IMG) {
					addBtn.setVisibility(View.GONE);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			PublicTools.addToast(this, getString(R.string.toy_tip_pic));
		}
		// The base class still receives every result, including the ones handled above.
		super.onActivityResult(requestCode, resultCode, data);
	}

	@OnClick(R.id.toy_ui_eva_edit_submit)
	public void submit() {
		PublicTools.closeKeyBoard(this);
		String content = contentText.getText().toString().trim();
		// The rating is truncated to an int. For example, 3.5 is sent as 3, and 0.5 becomes 0 and
		// fails the check below.
		int star = (int) starBar.getRating();
		if (star < 1) {
			PublicTools.addToast(this, getString(R.string.toy_eva_edit_tip1));
		} else if (content.length() == 0) {
			PublicTools.addToast(this, getString(R.string.toy_eva_edit_tip2));
		} else {
			Map<String, Object> argMap = EncryTools.getEncryMap(this);
			// Concatenating with an empty string turns each value into text; a null id becomes the
			// string "null".
			argMap.put("orderId", "" + orderId);
			argMap.put("goodsId", "" + goods.getGoodsId());
			argMap.put("goodsType", "" + goods.getGoodsType());
			// orderGoodsId is sent only when the item carries one.
			if (goods.getOrderGoodsId() != null) {
				argMap.put("orderGoodsId", goods.getOrderGoodsId());
			}
			argMap.put("star", "" + star);
			argMap.put("content", content);
			ShowDialogTask task;
			// When images exist, the task also gets the file list under the field name imgs. Both
			// branches use the same endpoint and argument map and differ in their final numeric
			// argument.
			if (imgList.size() > 0) {
				task = new ShowDialogTask(this, taskTag, backLayout, "", true, BaseConstant.ORDEREVALUATE, argMap, imgList, "imgs", 4);
			} else {
				task = new ShowDialogTask(this, taskTag, backLayout, "", true, BaseConstant.ORDEREVALUATE, argMap, 1);
			}
			task.setOnOKListener(new ShowDialogTask.OnOKListener() {
				@Override
				public void onOK(ShowDialogTask showDialogTask) {
					PublicTools.addToast(EvaluateEditActivity.this, getString(R.string.toy_eva_edit_success));
					// 评价列表标记该商品已评价，订单列表与详情刷新
					BroadCastUtils.sendEvaluateBroad(EvaluateEditActivity.this, goods.getGoodsId());
					BroadCastUtils.sendOrderBroad(EvaluateEditActivity.this, 1);
					// Closing happens only inside the success callback, so the form stays filled
					// if the request does not succeed.
					finishSelf();
				}
			});
			task.execute();
		}
	}
}

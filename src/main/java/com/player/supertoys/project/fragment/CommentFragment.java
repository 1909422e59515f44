/*
 * Shows paged comments for one product, filtered by one of five type tabs, and previews a
 * comment's images in a popup. initData reads the goods id and goods type from the arguments,
 * sizes the thumbnails from the screen width, builds the list and selects tab 0, which starts the
 * first load. getCommentList sends page, goods and type parameters through a ShowLoadTask; its
 * background callback stores the parsed page in commentDataEntity, and updateInfo merges it into
 * listEntities, the list the adapter renders. Swipe refresh is off, so choosing a tab is what
 * restarts the list at page 1. Touches on the list report the first child's top offset to the
 * hosting ProductTestActivity.
 */
package com.player.supertoys.project.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.InjectViews;
import butterknife.OnClick;

import com.player.supertoys.project.R;
import com.player.supertoys.project.activity.product.ProductTestActivity;
import com.player.supertoys.project.adapter.CommentsAdapter;
import com.player.supertoys.project.base.BaseFragment;
import com.player.supertoys.project.listener.IOnCommentListener;
import com.player.supertoys.project.model.product.CommentsEntity;
import com.player.supertoys.project.model.product.CommentsResultEntity;
import com.player.supertoys.project.model.product.ImgsEntity;
import com.player.supertoys.project.task.ShowLoadTask;
import com.player.supertoys.project.tool.EncryTools;
import com.player.supertoys.project.tool.ImageTools;
import com.player.supertoys.project.tool.PublicTools;
import com.player.supertoys.project.tool.popupwindow.PopupwindowTool;
import com.player.supertoys.project.tool.popupwindow.ViewTool;
import com.player.supertoys.project.util.BaseConstant;
import com.player.supertoys.project.util.JacksonUtil;
import com.player.supertoys.project.util.LogUtil;
import com.player.supertoys.project.view.ultimate.UltimateRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 评价
 */
public class CommentFragment extends BaseFragment {

	@InjectView(R.id.toy_ui_comment_ultimateRecyclerView)
	public UltimateRecyclerView ultimateRecyclerView;

    /**
     * Position in this list is the tab index used by setTypeState and sent as the type parameter.
     */
    @InjectViews({R.id.toy_ui_comment_type1, R.id.toy_ui_comment_type2, R.id.toy_ui_comment_type3,
            R.id.toy_ui_comment_type4, R.id.toy_ui_comment_type5})
    public List<TextView> typeTexts = new ArrayList<>();

	private CommentsAdapter commentsAdapter;
	/**
	 * Next page to request; updateInfo increments it after each page with a non-null list.
	 */
	private int currentPage = 1;
	private LinearLayoutManager linearLayoutManager;
	/**
	 * Shared with CommentsAdapter; it is only cleared and appended to, and image clicks index into
	 * it by row.
	 */
	private List<CommentsEntity> listEntities = new ArrayList<>();
    /**
     * Thumbnail width and height in pixels, computed in initData before the adapter is built; with
     * thumbRate 1.0 the thumbnails are square.
     */
    private int commentWidth = 0;
    private int commentHeight = 0;
    private float thumbRate = 1.0f;
    private int screenWidth = 0;
    private String goodsId;
    private String goodsType;
    /**
     * Selected tab index as a string, "0" to "4".
     */
    private String type = "0";

	private ViewTool.OnTryClickListener onTryClickListener = new ViewTool.OnTryClickListener() {
		@Override
		public void onClick(int position) {
			getCommentList(true);
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	public View rootView;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		setTaskTag(getClass().getSimpleName());
		// Inflating only once keeps the view and its loaded rows when the fragment's view is
		// created again.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.toy_ui_comment, null);
            // Inflated with a null parent, the root has no layout params of its own, so full-size
            // params are set here.
            rootView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			ButterKnife.inject(this, rootView);
			initView();
			initData();
		}
		// Detaching a reused rootView from its old parent avoids the "child already has a parent"
		// error when it is added again.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		return rootView;
	}

	@Override
    public void onResume() {
        super.onResume();
        try {
            // Rebinds the injected fields to rootView on every resume; any failure is only logged.
            ButterKnife.inject(this, rootView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

	@Override
	public void initView() {
		initEmpty(getString(R.string.toy_empty_eva), R.drawable.toy_empty_eva, false);
	}

	@Override
	public void initData() {
        goodsId = getArguments().getString(BaseConstant.INTENT_ID);
        goodsType = getArguments().getString(BaseConstant.INTENT_TYPE);
        screenWidth = PublicTools.getScreenWidth(getActivity());
        // Three thumbnails share the screen width minus 50dp: if dip2px(50) returned 150 on a
        // 1080px screen, the width is (1080 − 150) / 3 = 310px and the height, with thumbRate 1.0,
        // also 310px.
        commentWidth = (screenWidth - ImageTools.dip2px(getActivity(), 50)) / 3;
        commentHeight = (int) (commentWidth * thumbRate);
		// Must follow the size computation, since the adapter receives commentWidth and
		// commentHeight when it is built.
		initUltimate();
        // Selects the first tab and starts the initial load; it needs commentsAdapter, so it must
        // come after initUltimate.
        setTypeState(0);
        commentsAdapter.setiOnCommentListener(new IOnCommentListener() {
            @Override
            public void onImageClick(int position, int index) {
                // position is the comment's row in listEntities and index the tapped image within
                // that comment.
                showCommentImagePreview(listEntities.get(position).getImages(), index);
            }
        });

        try {
            ultimateRecyclerView.mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    try {
                        ((ProductTestActivity) getActivity()).setArgTop(2, ultimateRecyclerView.mRecyclerView.getChildAt(0).getTop());
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtil.e("Exception= " + e);
                    }
                    return false;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
	}

	private void initUltimate() {

		linearLayoutManager = new LinearLayoutManager(getActivity());
		ultimateRecyclerView.setLayoutManager(linearLayoutManager);
		linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		commentsAdapter = new CommentsAdapter(getActivity(), listEntities, commentWidth, commentHeight);
		ultimateRecyclerView.setAdapter(commentsAdapter);
		ultimateRecyclerView.enableLoadmore(true);
		// Swipe refresh is off; only a tab change starts again from page 1.
		ultimateRecyclerView.enableSwipeRefresh(false);
		PublicTools.setUltimate(ultimateRecyclerView);

		ultimateRecyclerView.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {
			@Override
			public void loadMore(int itemsCount, int maxLastVisiblePosition) {
				getCommentList( false);
			}
		});
	}

    private void setTypeState(int index) {
        // Clears every tab and then selects one; index must be 0 to 4, within typeTexts.
        for (int i = 0; i < typeTexts.size(); i++) {
            typeTexts.get(i).setSelected(false);
        }
        typeTexts.get(index).setSelected(true);
        type = "" + index;
        // Empties the list and notifies at once, so rows of the previous type disappear before the
        // new type's first page arrives.
        listEntities.clear();
        commentsAdapter.notifyDataSetChanged();
		refresh(true);
    }

    public void showCommentImagePreview(List<ImgsEntity> proImages, int position) {
        try {
            // A null or empty image list shows no preview.
            if (proImages != null && proImages.size() > 0) {

                List<String> imgList = new ArrayList<>();
                for (int i = 0; i < proImages.size(); i++) {
                    // The preview uses each image's normal-size path, in the comment's order;
                    // position chooses the image shown first.
                    imgList.add(proImages.get(i).getNormal().getPath());
                }

                PopupwindowTool popupwindowTool = new PopupwindowTool(getActivity());
                popupwindowTool.showPreviewWindow(getActivity(), ultimateRecyclerView, position, imgList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.toy_ui_comment_type1, R.id.toy_ui_comment_type2, R.id.toy_ui_comment_type3,
            R.id.toy_ui_comment_type4, R.id.toy_ui_comment_type5})
    public void onTypeClick(View view) {
        // Maps the clicked tab's id to its index; any other id is ignored.
        switch (view.getId()) {
            case R.id.toy_ui_comment_type1:
                setTypeState(0);
                break;
            case R.id.toy_ui_comment_type2:
                setTypeState(1);
                break;
            case R.id.toy_ui_comment_type3:
                setTypeState(2);
                break;
            case R.id.toy_ui_comment_type4:
                setTypeState(3);
                break;
            case R.id.toy_ui_comment_type5:
                setTypeState(4);
                break;
        }
    }

	public void refresh(boolean showLoad) {
		// Restarting at page 1 makes updateInfo replace the rows rather than append.
		currentPage = 1;
		getCommentList(showLoad);
	}

	private CommentsResultEntity.CommentDataEntity commentDataEntity;
	private void updateInfo() {

		try {

			if (commentDataEntity != null) {

				if (commentDataEntity.getList() != null) {

					// Page 1 replaces the rows and notifies at once; later pages append.
					if (currentPage == 1) {
						listEntities.clear();
						commentsAdapter.notifyDataSetChanged();
					}
					currentPage++;
					for (int i = 0; i < commentDataEntity.getList().size(); i++) {
						listEntities.add(commentDataEntity.getList().get(i));
					}

					// Fewer rows than PAGER_COUNT, including zero, passes true to endFinish and a
					// full page passes false, so a total that is an exact multiple of PAGER_COUNT
					// takes one more empty request before true is passed.
					if (commentDataEntity.getList().size() < BaseConstant.PAGER_COUNT) {
						ultimateRecyclerView.endFinish(true);
					} else {
						ultimateRecyclerView.endFinish(false);
					}

					// The empty layout follows the accumulated list, not this page.
					if (listEntities.size() == 0) {
						showEmptyLayout(true);
					} else {
						showEmptyLayout(false);
					}
                    commentsAdapter.notifyDataSetChanged();
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void getCommentList(Boolean showLoad) {
		try {

			final String httpUrl = BaseConstant.PRODUCTCOMMENTS;

			// Starts from the encrypted base parameter map and adds paging, the goods id and type
			// and the selected tab.
			Map<String, Object> argMap = EncryTools.getEncryMap(getActivity());
			argMap.put("pageNo", "" + currentPage);
			argMap.put("pageSize", BaseConstant.PAGER_COUNT);
			argMap.put("goodsId", goodsId);
			argMap.put("goodsType", goodsType);
			argMap.put("type", type);

			ShowLoadTask task = new ShowLoadTask(getActivity(), taskTag, viewContainLayout, viewLoadLayout, "", showLoad, onTryClickListener, httpUrl, argMap, 1);

			task.setOnBackgroundListener(new ShowLoadTask.OnBackgroundListener() {
				@Override
				public BaseConstant.TaskResult onBackground(ShowLoadTask showLoadTask) {
					BaseConstant.TaskResult result = BaseConstant.TaskResult.NOTHING;
					JacksonUtil json = JacksonUtil.getInstance();
					CommentsResultEntity res = json.readValue(showLoadTask.getResultsString(), CommentsResultEntity.class);

					if (res != null) {
						showLoadTask.setErrorMsg("" + res.getMsg());
						// Only an accepted code stores the page; a rejected code sets ERROR with
						// the server message and makes no login check here.
						if (PublicTools.judgeResult(getActivity(), res.getCode())) {
							result = BaseConstant.TaskResult.OK;
							commentDataEntity = res.getData();
						} else {
							result = BaseConstant.TaskResult.ERROR;
							showLoadTask.setErrorMsg(res.getMsg());
						}
					} else {
						// A response that parses to null is reported as CANCELLED rather than
						// ERROR.
						result = BaseConstant.TaskResult.CANCELLED;
					}
					return result;
				}
			});

			task.setOnOKListener(new ShowLoadTask.OnLoadOKListener() {
				@Override
				public void onOK(ShowLoadTask showLoadTask) {
					// Registered as the OK callback; it reads commentDataEntity set by the
					// background callback.
					updateInfo();
				}
			});

			task.setOnDoneListener(new ShowLoadTask.OnDoneListener() {
				@Override
				public void onDone(ShowLoadTask result) {
					// Calls refreshFinish when the task reports done, even though swipe refresh is
					// disabled for this list.
					ultimateRecyclerView.refreshFinish();
				}
			});
			task.execute();
		} catch (Exception e) {
			// An exception while building or starting the task is only logged, so no request is
			// sent and no callback runs.
			e.printStackTrace();
		}
	}

}

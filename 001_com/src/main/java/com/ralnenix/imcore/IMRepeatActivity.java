/*
 * Lets the user pick a recent conversation or a contact to forward one or more chat messages to.
 * onCreate builds the views first, then initData reads the forwarded message JSON from the
 * launching intent into static fields, loads the conversation list, drops conversations with no
 * latest message and refreshes their titles from the enterprise contact and group lists. The inner
 * adapter draws each conversation. Tapping a row opens a confirmation dialog whose sure button
 * starts IMMessageActivity with the forwarding extras and an optional typed note. The create-chat
 * row, the search bar and contact search results pass the same extras to ForwardContactActivity,
 * SearchContactsActivity or ContactNumberInfoActivity instead.
 */
package com.ralnenix.imcore;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rockerhieu.emojicon.UCSEmojiconTextView;
import com.ralnenix.db.DraftDbManager;
import com.ralnenix.db.EnterpriseContactsDBManager;
import com.ralnenix.db.domain.DraftMsg;
import com.ralnenix.db.domain.EnterpriseContactsInfo;
import com.ralnenix.imcore.Base.BaseActivity;
import com.ralnenix.imcore.adapter.ContactsInfoAdapter;
import com.ralnenix.imcore.fragment.ConversationFragment;
import com.ralnenix.imcore.userdata.GroupBean;
import com.ralnenix.model.ApprovalMessage;
import com.ralnenix.model.LoginData;
import com.ralnenix.model.SortModel;
import com.ralnenix.mydefineview.SearchView;
import com.ralnenix.mydefineview.UCSTopBar;
import com.ralnenix.tools.ContactTools;
import com.ralnenix.tools.RestTools;
import com.ralnenix.util.Common;
import com.ralnenix.util.LogUtil;
import com.ralnenix.util.TimeUtil;
import com.ralnenix.util.ToolUtil;
import com.ralnenix.util.sp.PreferencesManager;
import com.ralnenix.util.view.ImageUtils;
import com.elmedor.IMManager;
import com.elmedor.data.CategoryId;
import com.elmedor.data.MSGTYPE;
import com.elmedor.data.db.ChatMessage;
import com.elmedor.data.db.ConversationInfo;
import com.elmedor.data.db.FileMsg;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Serves as its own click listener for the create-chat row and the top bar's cancel text, and as
 * the SearchView listener, so a search tap opens contact search.
 */
public class IMRepeatActivity extends BaseActivity implements View.OnClickListener, SearchView.SearchViewListener {

	private ListView     conversationList;
	/**
	 * Read by position in the adapter's getCount, getItem and getView. initData replaces it with
	 * the list from ConversationFragment or IMManager, so the adapter and initData work on the
	 * same list object.
	 */
	private List<ConversationInfo> conversationLists = new ArrayList<>();
	private ConversationListAdapter adapter;
	private SearchView searchView;
	private UCSTopBar actionBarInfo;
	private static String TAG = "IMRepeatActivity";
	private ListView lvResults;
	private ContactsInfoAdapter selectListAdapter;
	private RelativeLayout rlCreateChat;
	/**
	 * These forwarding values are static, so they outlive this instance and are shared with any
	 * other instance. initData reassigns them on each onCreate from the launching intent.
	 */
	private static String repeatContent;
	private static ChatMessage chatMessage;
	/**
	 * Raw JSON of the single forwarded message, passed on unchanged as the chatMessage extra.
	 */
	private static String message;
	/**
	 * Raw JSON of the message list. forwardMessageList is its parsed form, and mGson serializes it
	 * again whenever it is passed on.
	 */
	private static String messageList;
	private static List<ChatMessage> forwardMessageList;
	private Gson mGson = new Gson();
	private EnterpriseContactsDBManager dbManager;
	private Dialog base_dialog;
	/**
	 * Read from preferences in initData. Its real name goes into the merged-forward preview text.
	 */
	private static LoginData loginData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_im_repeat);
		// Must run before initData, which uses actionBarInfo, rlCreateChat and adapter created
		// here.
		initViewAndListener();
		initData();
	}
    /*
    * 初始化界面控件
    * */
	private void initViewAndListener() {
		setNoTitleBar();
		searchView = (SearchView) findViewById(R.id.main_search_layout);
		searchView.setSearchViewListener(this);
		searchView.setBtnBackVisibility(View.GONE);
		actionBarInfo = (UCSTopBar)findViewById(R.id.actionBar_info);
		rlCreateChat = (RelativeLayout) findViewById(R.id.rl_create_chat);
		conversationList = (ListView) findViewById(R.id.conversation_list);
		adapter = new ConversationListAdapter(this);
		conversationList.setAdapter(adapter);

		conversationList.setDivider(null);
		lvResults = (ListView)findViewById(R.id.main_lv_search_results);
		selectListAdapter = new ContactsInfoAdapter(null,this);
		lvResults.setAdapter(selectListAdapter);
		lvResults.setDivider(null);
		// A tap on a search result fetches the full contact record by ename and opens its detail
		// page. It passes on the chatMessageList extra and, when it has entries,
		// forwardMessageList. This activity stays open.
		selectListAdapter.setItemListener(new ContactsInfoAdapter.OnItemListener() {
			@Override
			public void onItem(EnterpriseContactsInfo contactsInfo) {
				// dbManager is assigned in initData, which runs after this listener is registered
				// but before any tap can reach it.
				EnterpriseContactsInfo enterpriseContactsInfo = dbManager.getContactNumberInfo(contactsInfo.ename);
				Intent intent = new Intent(IMRepeatActivity.this,ContactNumberInfoActivity.class);
				ArrayList<String> arrayList = getIntent().getStringArrayListExtra("chatMessageList");
				intent.putExtra("chatMessageList",arrayList);
				intent.putExtra("contactInfo", enterpriseContactsInfo);
				if (forwardMessageList != null && forwardMessageList.size() > 0) {
					intent.putExtra("forwardMessageList", mGson.toJson(forwardMessageList));
				}
				new ToolUtil().startActivityUtil(IMRepeatActivity.this, intent);
			}
		});
	}
  /*
  * 数据初始化
  * */
	private void initData() {
		Intent intent = getIntent();
		loginData = PreferencesManager.getSingleInstance().getModleData(
				"loginBean", LoginData.class, "loginBean");
		if (null != intent) {
			message = intent.getStringExtra("chatMessage");
			messageList = intent.getStringExtra("forwardMessageList");
			if (!TextUtils.isEmpty(message)) {
				// chatMessage is set only when the extra is non-empty; otherwise it is cleared.
				chatMessage = mGson.fromJson(message, ChatMessage.class);
				// repeatContent is the forwarded message's content, later sent on as the
				// repeatContent extra.
				repeatContent = chatMessage.getContent();
			} else {
				chatMessage = null;
				repeatContent = null;
			}
			if (!TextUtils.isEmpty(messageList)) {
				// The anonymous TypeToken subclass keeps the generic List<ChatMessage> type, so
				// Gson builds ChatMessage elements rather than generic maps.
				Type type = new TypeToken<List<ChatMessage>>() {
				}.getType();
				forwardMessageList = mGson.fromJson(messageList, type);
			} else {
				forwardMessageList = null;
			}
		} else {
			forwardMessageList = null;
			repeatContent = null;
		}
		dbManager = EnterpriseContactsDBManager.getInstance();
		actionBarInfo.setTvNumberVisibility(View.VISIBLE);
		// The top bar's number text is reused as a cancel button, which onClick handles under the
		// tv_number id.
		actionBarInfo.setTvNumber("取消");
		actionBarInfo.setTvNumberListener(this);
		actionBarInfo.setTitle("选择联系人");
		actionBarInfo.setBackBtnOnclickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		rlCreateChat.setOnClickListener(this);
		// Starts from the conversation fragment's list, passed through
		// ToolUtil.deleteConversationInfo. If that yields null or nothing, the full list from
		// IMManager is used instead.
		conversationLists = ConversationFragment.mInstance.conversationLists;
		conversationLists = new ToolUtil().deleteConversationInfo(conversationLists);
		if(conversationLists==null || conversationLists.size()<1){
			conversationLists = IMManager.getInstance(getApplicationContext()).getConversationList();
		}
		List<ConversationInfo> mlist = new ArrayList<ConversationInfo>();
		List<ConversationInfo> conversationInfos = new ArrayList<>();
		// Iterates over a copy, so entries can be collected in mlist and removed from
		// conversationLists only after the loop. The elements themselves are shared, so retitling
		// here changes the entries that are displayed.
		conversationInfos.addAll(conversationLists);
		int count = conversationInfos.size();
		for(int i=0; i<count;i++){
			// A conversation whose latest-message query returns null is queued for removal, so
			// only conversations with a message history stay in the list.
			if(conversationInfos.get(i).getLastestMessages(0,1) == null){
				mlist.add(conversationInfos.get(i));
			}else {
				// The title is synced to the contact whose id equals the target id. The loop stops
				// at the first such contact whose name differs from the current title.
				List<SortModel> enterpriseContactList = ContactTools.getEnterpriseContactList();
					if (enterpriseContactList !=null) {
						for (SortModel users : enterpriseContactList) {
							if (conversationInfos.get(i).getTargetId().equals(users.getId())
									&& !conversationInfos.get(i).getConversationTitle().equals(users.getName())) {
								conversationInfos.get(i).setConversationTitle(users.getName());
								break;
							}
						}
					}
					// Group conversations are also matched against the group list by id, and a
					// matching group's name becomes the title. Every group is checked, so a later
					// group with the same id wins.
					if (conversationInfos.get(i).getCategoryId() == CategoryId.GROUP) {
						LogUtil.writeToFile(TAG, "GroupBean getTargetId :" + conversationInfos.get(i).getTargetId());
						List<GroupBean> groupList = RestTools.getGroupInfo();
						if (groupList != null) {
							LogUtil.writeToFile(TAG, "GroupBean getGroupLength :" + groupList.size());
							for (GroupBean beans : groupList) {
								LogUtil.writeToFile(TAG, "GroupBean getGroupID :" + beans.getGroupID());
								if (conversationInfos.get(i).getTargetId().equals(beans.getGroupID())) {
									LogUtil.writeToFile(TAG, "GroupBean getGroupName :" + beans.getGroupName());
									if (!conversationInfos.get(i).getConversationTitle().equals(beans.getGroupName())) {
										conversationInfos.get(i).setConversationTitle(beans.getGroupName());
									}
								}
							}
						}
					}
			}
		}
		conversationLists.removeAll(mlist);
		// The adapter's own notifyDataSetChanged runs another contact-name pass before the list
		// redraws.
		adapter.notifyDataSetChanged();
	}

  /*
  * 监听所有的控件
  *
  * */
	@Override
	public void onClick(View v){
		int id = v.getId();
		if (id == R.id.rl_create_chat) {
				// Create-chat hands the forward over to ForwardContactActivity and finishes this
				// screen, so going back skips the picker.
				Intent intent = new Intent(this, ForwardContactActivity.class);
				// Reads the content straight from chatMessage, giving null when no single message
				// is being forwarded.
				intent.putExtra("repeatContent",chatMessage != null ? chatMessage.getContent() : null);
				intent.putExtra("chatMessage",message);
                // chatMessageList is copied unchanged from the incoming intent, whatever it holds.
                ArrayList<String> arrayList = getIntent().getStringArrayListExtra("chatMessageList");
                intent.putExtra("chatMessageList",arrayList);
				// A null or empty list adds no forwardMessageList extra at all.
				if (forwardMessageList != null && forwardMessageList.size()>0){
					intent.putExtra("forwardMessageList", mGson.toJson(forwardMessageList));
				}
				new ToolUtil().startActivityUtil(IMRepeatActivity.this, intent);
				IMRepeatActivity.this.finish();
		} else if (id == R.id.tv_number) {  //取消按钮
				IMRepeatActivity.this.finish();
		}
	}
	/**
	 * Left empty: changes to the search text do nothing on this screen.
	 */
	@Override
	public void onRefreshAutoComplete(String text) {}
  /*
  *
  * 打开联系人搜索
  * */
	@Override
	public void onSearch() {
		// Opens contact search in the phoneContactsSearch category with the same forwarding
		// extras. Unlike create-chat, this does not finish the current screen.
		Intent intent = new Intent(this, SearchContactsActivity.class);
		intent.putExtra("searchCategory", "phoneContactsSearch");
		intent.putExtra("repeatContent", repeatContent);
		intent.putExtra("chatMessage", message);
        ArrayList<String> arrayList = getIntent().getStringArrayListExtra("chatMessageList");
        intent.putExtra("chatMessageList",arrayList);
		if (forwardMessageList != null && forwardMessageList.size()>0) {
			intent.putExtra("forwardMessageList", mGson.toJson(forwardMessageList));
		}
		new ToolUtil().startActivityUtil(this, intent);
	}

	/**
	 * Cancelling the search needs no action here.
	 */
	@Override
	public void onCancel() {}
 /*
 * 弹出键盘
 * */
	public void showInput(final EditText et) {
		// Focus is requested first because the input method attaches to the focused view.
		et.requestFocus();
		InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
		imm.showSoftInput(et, InputMethodManager.SHOW_FORCED);
	}
   /*
   * 直接发送消息
   * */
	private void sendMessage(ConversationInfo cinfo) {
		// Builds the IMMessageActivity intent for a forward with no typed note. sendMsg is an
		// empty string, and the target conversation travels in the conversation extra.
		Intent intent = new Intent(IMRepeatActivity.this,IMMessageActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("repeatContent",repeatContent);
		intent.putExtra("sendMsg","");
		intent.putExtra("conversation",cinfo);
		intent.putExtra("chatMessage",message);
		if (forwardMessageList != null && forwardMessageList.size()>0){
			intent.putExtra("forwardMessageList", mGson.toJson(forwardMessageList));
		}
        ArrayList<String> arrayList = getIntent().getStringArrayListExtra("chatMessageList");
        intent.putExtra("chatMessageList",arrayList);
		new ToolUtil().startActivityUtil(IMRepeatActivity.this, intent);
	}
/*
* 带输入框内容发送消息
* */
	private void sendMessageContent(String content,ConversationInfo conversationInfo) {
		// Uses the same extras as sendMessage, except that sendMsg carries the trimmed note the
		// user typed in the dialog.
		Intent intent = new Intent(IMRepeatActivity.this,IMMessageActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("repeatContent",repeatContent);
		intent.putExtra("sendMsg",content);
		intent.putExtra("conversation",conversationInfo);
		intent.putExtra("chatMessage",message);
		if (forwardMessageList != null && forwardMessageList.size()>0){
			intent.putExtra("forwardMessageList", mGson.toJson(forwardMessageList));
		}
        ArrayList<String> arrayList = getIntent().getStringArrayListExtra("chatMessageList");
        intent.putExtra("chatMessageList",arrayList);
		new ToolUtil().startActivityUtil(IMRepeatActivity.this, intent);
	}

	/*
	 * 会话列表适配器
	 */
	public class ConversationListAdapter extends BaseAdapter {

		private LayoutInflater mInflater;
		/**
		 * Holds the row's child views and is stored as the row's tag, so a recycled row skips the
		 * findViewById calls.
		 */
		class ViewHolder {
			RelativeLayout conversation_rl;
			ImageView conversation_head;
			TextView conversation_name;
			TextView conversation_content;
			TextView conversation_time;
			TextView conversation_cout;
			TextView name;
			ImageView conversation_cout_bg;
			ImageView conversation_sendstatus;
		}


	public ConversationListAdapter(Context context) {
	mInflater = LayoutInflater.from(context);
	}

	@Override
	public void notifyDataSetChanged() {
		// Before each redraw, every conversation's title is resynced to the matching enterprise
		// contact name. The loop walks a copy of the list while holding the lock on the live list.
		List<ConversationInfo> list = new ArrayList<>();
		list.addAll(conversationLists);
		synchronized(conversationLists) {
			for (ConversationInfo lists:list) {
				List<SortModel> userLists = new ArrayList<SortModel>();
				// The contact list is added only when it is not null.
				List<SortModel> enterpriseContacts = ContactTools.getEnterpriseContactList();
				if (enterpriseContacts != null) {
					userLists.addAll(enterpriseContacts);
				}
                if (userLists != null) {
                    for (SortModel users : userLists) {
                        // Stops at the first contact with the same id whose name differs. A
                        // matching contact with the same name leaves the loop running.
                        if (lists.getTargetId().equals(users.getId()) && !lists.getConversationTitle().equals(users.getName())) {
                            lists.setConversationTitle(users.getName());
                            break;
                        }
                    }
                }
            }
		}
		// BaseAdapter tells the ListView to redraw only after the retitling pass.
		super.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return conversationLists.size();
	}

	@Override
	public Object getItem(int position) {
		return conversationLists.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the item id, so ids follow list order rather than conversations.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A ViewHolder keeps references to children views to avoid unneccessary calls
		final ViewHolder holder;
		// cinfo is captured by this row's listeners, so a tap acts on the conversation that was
		// bound when the view was set up.
		ConversationInfo cinfo = conversationLists.get(position);
		if (convertView == null) {
			// Get new view if none can be recycled
			holder = new ViewHolder();
			// Inflating with a null parent means the item root's layout params are not applied.
			convertView = mInflater.inflate(R.layout.listitem_conversation, null);
			holder.conversation_rl = (RelativeLayout) convertView.findViewById(R.id.rl_conversation_item);
			holder.conversation_head = (ImageView) convertView.findViewById(R.id.conversation_head);
			holder.conversation_name = (TextView) convertView.findViewById(R.id.conversation_name);
			holder.conversation_content = (TextView) convertView.findViewById(R.id.conversation_content);
			holder.conversation_time = (TextView) convertView.findViewById(R.id.conversation_time);
			holder.conversation_cout = (TextView) convertView.findViewById(R.id.conversation_cout);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.conversation_cout_bg = (ImageView) convertView.findViewById(R.id.conversation_cout_bg);
			holder.conversation_sendstatus = (ImageView) convertView.findViewById(R.id.conversation_send_status);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		if(conversationLists.get(position).getCategoryId() == CategoryId.GROUP) {
			conversationLists.get(position).setIsTop(true);
			IMManager.getInstance(IMRepeatActivity.this).sortConversationList(conversationLists);
		}
		// Top conversations get a grey background and the others white. Recycled rows get their
		// color reset by one branch or the other.
		if (cinfo.getIsTop()) {
			convertView.setBackgroundColor(Color.parseColor("#f0f0f0"));
		} else {
			convertView.setBackgroundColor(Color.parseColor("#ffffff"));
		}
		// Each touch switches to the pressed selector, and on release a fixed color is set from
		// the top state. Returning false lets the click listener still fire.
		holder.conversation_rl.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				v.setBackgroundResource(R.drawable.item_press_selector);
				if (MotionEvent.ACTION_UP == event.getAction()) {
					if (cinfo.getIsTop()) {
						v.setBackgroundColor(Color.parseColor("#fffaeb"));
					} else {
						v.setBackgroundColor(Color.parseColor("#ffffff"));
					}
				}
				return false;
			}
		});
		holder.conversation_rl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Any dialog left from an earlier tap is dismissed first, so base_dialog holds
				// only one forward dialog.
				if (base_dialog != null) {
					base_dialog.dismiss();
				}
				v.setBackgroundResource(R.drawable.item_press_selector);
				base_dialog = new Dialog(IMRepeatActivity.this, R.style.DialogStyle);
				base_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				// The dialog is shown before its window attributes are changed and before its
				// content is set.
				base_dialog.show();
				WindowManager.LayoutParams p = base_dialog.getWindow().getAttributes();  //获取对话框当前的参数值
				p.width = base_dialog.getWindow().getWindowManager().getDefaultDisplay().getWidth();    //宽度填充屏幕
				base_dialog.getWindow().setAttributes(p);     //设置生效
				base_dialog.setContentView(R.layout.dialog_forward);

				TextView dialog_tv = (TextView) base_dialog.findViewById(R.id.dialog_tv);
				TextView name = (TextView) base_dialog.findViewById(R.id.name);
				TextView chat_name = (TextView) base_dialog.findViewById(R.id.chat_name);
				UCSEmojiconTextView forward_text = (UCSEmojiconTextView) base_dialog.findViewById(R.id.forward_text);
				forward_text.useEmojicon(true);
				ImageView avatar = (ImageView) base_dialog.findViewById(R.id.avatar);
				dialog_tv.setText("发送给");
				dialog_tv.setTextSize(16);
				final EditText et = (EditText) base_dialog.findViewById(R.id.dialog_et);
				et.setVisibility(View.VISIBLE);
				chat_name.setText(cinfo.getConversationTitle());
				// Personal chats show a text badge built from the title. Titles under three
				// characters are shown whole, and longer ones by their last two, so "Alice"
				// becomes "ce".
				if (cinfo.getCategoryId() == CategoryId.PERSONAL) {
					String number = cinfo.getConversationTitle();     //取昵称
					if (!TextUtils.isEmpty(number)){
						if (number.length() < 3){
							name.setText(number);
						}else {
							name.setText(number.substring(number.length()-2, number.length()));
						}
					}
					name.setVisibility(View.VISIBLE);
					// If ToolUtil reports a user avatar, the image at
					// MainApplication.baseUserAvatar plus the target id is loaded and the badge is
					// hidden. Otherwise the REST avatar is tried, and the badge comes back with a
					// placeholder if that load fails.
					if(new ToolUtil().getUserAvatar(cinfo.getTargetId())){
						name.setVisibility(View.GONE);
						Glide.with(IMRepeatActivity.this)
								.load(MainApplication.baseUserAvatar + cinfo.getTargetId())
								.apply(new ImageUtils().getUpdataptions())
								.into(avatar);
					}else {
						Glide.with(IMRepeatActivity.this)
								.load(RestTools.BASEURL + "/api" + Common.userAvatar + cinfo.getTargetId() + ".jpg")
								.apply(new ImageUtils().getUserRequestOptions())
								.addListener(new RequestListener<Drawable>() {
									@Override
									public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
										name.setVisibility(View.VISIBLE);
										avatar.setImageDrawable(getResources().getDrawable(R.drawable.circular_item));
										// Returning false lets Glide go on to its normal error
										// handling for the target.
										return false;
									}

									@Override
									public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
										name.setVisibility(View.GONE);
										return false;
									}
								})
								.into(avatar);
					}
				} else if (cinfo.getCategoryId() == CategoryId.GROUP) {
					// Non-personal chats get a fixed icon by category and no text badge.
					avatar.setBackgroundResource(R.drawable.persones);
					name.setVisibility(View.GONE);
				} else if (cinfo.getCategoryId() == CategoryId.BROADCAST) {
					avatar.setBackgroundResource(R.drawable.broadcasts);
					name.setVisibility(View.GONE);
				} else {
					avatar.setBackgroundResource(R.drawable.persons);
					name.setVisibility(View.GONE);
				}

				// Preview text is chosen in stages, and each later setText overrides the earlier
				// one. A single text or file message comes first, then a multi-message count, then
				// a merged-forward label.
				if (chatMessage != null && chatMessage.getMsgType() == MSGTYPE.MSG_DATA_TEXT) {
					try {
						// A text whose content parses as an ApprovalMessage with a non-empty
						// source shows the approval title. Plain text, or a parse failure, falls
						// back to the raw content.
						ApprovalMessage approvalMessage = mGson.fromJson(chatMessage.getContent(), ApprovalMessage.class);
						if (approvalMessage != null && !TextUtils.isEmpty(approvalMessage.getSource())) {
							forward_text.setText(approvalMessage.getTitle());
						} else {
							forward_text.setText(chatMessage.getContent());
						}
					} catch (Exception e) {
						forward_text.setText(chatMessage.getContent());
						e.printStackTrace();
					}
				} else if (chatMessage != null && chatMessage.getMsgType() == MSGTYPE.MSG_DATA_FILE) {
					FileMsg fileMsg = chatMessage.getFileMsg();
					// A file message without a FileMsg shows just the tag.
					forward_text.setText("[文件]" + (fileMsg != null ? fileMsg.fileName : ""));
				}
				if (forwardMessageList != null && forwardMessageList.size()>0) {
					// For example, three queued messages give "[逐条转发]共3条消息".
					forward_text.setText("[逐条转发]共" + forwardMessageList.size() + "条消息");
				}
				if (chatMessage != null) {
					// For a personal target, a merged forward is labelled with the logged-in
					// user's real name plus the message's ext text. A discussion gets a fixed
					// group label. Other categories keep the earlier text.
					if (new ToolUtil().isMerge(chatMessage.getContent())) {
						if (cinfo.getCategoryId() == CategoryId.PERSONAL) {
							forward_text.setText("[合并转发]" + loginData.getContent().getRealName() + chatMessage.getExtMessage() + "的聊天记录");
						} else if (cinfo.getCategoryId() == CategoryId.DISCUSSION) {
							forward_text.setText("[合并转发]群聊的聊天记录");
						}
					}
				}

				base_dialog.setOnShowListener(new DialogInterface.OnShowListener() {
					@Override
					public void onShow(DialogInterface dialog) {
						InputMethodManager inputMethodManager = (InputMethodManager)
								getSystemService(INPUT_METHOD_SERVICE);
						inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
					}
				});

				// Cancel hides the keyboard using the note field's window token, then dismisses
				// the dialog. Nothing is sent.
				base_dialog.findViewById(R.id.dialog_tv_cencel).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						InputMethodManager imm = (InputMethodManager)getSystemService(IMRepeatActivity.this.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
						base_dialog.dismiss();
					}
				});
				base_dialog.findViewById(R.id.dialog_tv_sure).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// A blank or whitespace-only note goes through sendMessage, and any other
						// text through sendMessageContent. Both paths then finish this activity,
						// hide the keyboard and dismiss the dialog.
						String content = et.getText().toString().trim();
						if (!"".equals(content)) {
							sendMessageContent(content, cinfo);
							IMRepeatActivity.this.finish();
							InputMethodManager imm = (InputMethodManager)getSystemService(IMRepeatActivity.this.INPUT_METHOD_SERVICE);
							imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
							base_dialog.dismiss();
						} else {
							sendMessage(cinfo);
							IMRepeatActivity.this.finish();
							InputMethodManager imm = (InputMethodManager)getSystemService(IMRepeatActivity.this.INPUT_METHOD_SERVICE);
							imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
							base_dialog.dismiss();
						}
					}
				});
			}
		});
		// The content line is hidden, but its text and color are still set below.
		holder.conversation_content.setVisibility(View.GONE);  //隐藏消息显示内容
		holder.conversation_content.setTextColor(getResources().getColor(R.color.item_content_color));
		// Row avatars follow the dialog's rules: personal chats get the two-character badge and a
		// loaded image, and other categories get a fixed icon.
		if (cinfo.getCategoryId() == CategoryId.PERSONAL) {
			String number = cinfo.getConversationTitle();
			if (!TextUtils.isEmpty(number)){
				if (number.length() < 3){
					holder.name.setText(number);
				}else {
					holder.name.setText(number.substring(number.length()-2, number.length()));
				}
			}
			if(new ToolUtil().getUserAvatar(cinfo.getTargetId())){
				holder.name.setVisibility(View.GONE);
				Glide.with(IMRepeatActivity.this)
						.load(MainApplication.baseUserAvatar + cinfo.getTargetId())
						.apply(new ImageUtils().getUpdataptions())
						.into(holder.conversation_head);
			}else {
				Glide.with(IMRepeatActivity.this)
						.load(RestTools.BASEURL + "/api" + Common.userAvatar + cinfo.getTargetId())
						.apply(new ImageUtils().getUserRequestOptions())
						.addListener(new RequestListener<Drawable>() {
							@Override
							public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
								holder.name.setVisibility(View.VISIBLE);
								holder.conversation_head.setImageDrawable(getResources().getDrawable(R.drawable.circular_item));
								return false;
							}

							@Override
							public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
								holder.name.setVisibility(View.GONE);
								return false;
							}
						})
						.into(holder.conversation_head);
			}
		} else if (cinfo.getCategoryId() == CategoryId.GROUP) {
			holder.conversation_head.setImageDrawable(getResources().getDrawable(R.drawable.persones));
			holder.name.setVisibility(View.GONE);
		} else if (cinfo.getCategoryId() == CategoryId.BROADCAST) {
			holder.conversation_head.setImageDrawable(getResources().getDrawable(R.drawable.broadcasts));
			holder.name.setVisibility(View.GONE);
		} else {
			holder.conversation_head.setImageDrawable(getResources().getDrawable(R.drawable.persons));
			holder.name.setVisibility(View.GONE);
		}
		String title = cinfo.getConversationTitle();      //取名称

		// The title is looked up in the contacts database with findByEid. A non-empty result is
		// shown in place of the title.
		if (title != null) {
			EnterpriseContactsDBManager enterpriseContactsDBManager = EnterpriseContactsDBManager.getInstance();
			String name = enterpriseContactsDBManager.findByEid(title);
			if (TextUtils.isEmpty(name)) {
				holder.conversation_name.setText(title);
			} else {
				holder.conversation_name.setText(name);
			}
		}
		LogUtil.writeToFile(TAG, "DraftMsg = " + cinfo.getDraftMsg());
		holder.conversation_content.setText(cinfo.getDraftMsg());
		// A saved draft for the target id overrides the conversation's own draft text and is shown
		// with the "[草稿] " prefix.
		DraftMsg draftMsg = DraftDbManager.getInstance().getByTargetId(cinfo.getTargetId());
		String draftmsg = "";
		if (draftMsg != null) {
			draftmsg = draftMsg.getDraftMsg();
		}
		if (draftmsg != null && !"".equals(draftmsg)) {
			holder.conversation_content.setText("[草稿] " + draftmsg);
		}
		// Both times are formatted as yyyy:MM:dd-HH:mm and split at "-". If the date part matches
		// today's, only HH:mm is shown, such as "14:05". Otherwise the colons in the date part
		// become dashes and TimeUtil.isItThisYear picks the label.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy:MM:dd-HH:mm");
		String time = sdf.format(new Date(cinfo.getLastTime()));
		String nowTime = sdf.format(new Date());
		String nowT = nowTime.split("-")[0];
		String t = time.split("-")[0];
		if (nowT.equals(t)) {
			holder.conversation_time.setText(time.split("-")[1]);
		} else {
			String yearTime = time.split("-")[0].split(":")[0]+"-"+time.split("-")[0].split(":")[1]+"-"+time.split("-")[0].split(":")[2];
			String result = new TimeUtil().isItThisYear(yearTime);
			holder.conversation_time.setText(result);
		}
		// The badge text caps at "99+". Counts under 10 use the small background and 10 or more
		// the big one, so 150 shows "99+" on the big background. Zero hides the badge and clears
		// its text.
		int unReadCount = cinfo.getUnreadCount();
		if (unReadCount != 0) {   //消息数量
			if (unReadCount > 99) {
				holder.conversation_cout.setText("99+");
			} else {
				holder.conversation_cout.setText(String.valueOf(unReadCount));
			}
			if (unReadCount < 10) {
				holder.conversation_cout_bg.setVisibility(View.VISIBLE);
				holder.conversation_cout_bg.setBackgroundResource(R.drawable.unreadsmall);
			} else {
				holder.conversation_cout_bg.setVisibility(View.VISIBLE);
				holder.conversation_cout_bg.setBackgroundResource(R.drawable.unreadbig);
			}
		} else {
			holder.conversation_cout_bg.setVisibility(View.GONE);
			holder.conversation_cout.setText("");
		}

		// Only the newest message is read. Its send status sets the status icon and may replace
		// the time text.
		List<ChatMessage> chatMessageList = cinfo.getLastestMessages(0,1); //取最近的一条消息
		if (chatMessageList != null && chatMessageList.size()>0) {
				if (chatMessageList != null && chatMessageList.size() > 0) {
					// Custom messages recolor the content line.
					if (chatMessageList.get(0).getMsgType() == MSGTYPE.MSG_DATA_CUSTOMMSG) {  //自定义消息
						holder.conversation_content.setTextColor(getResources().getColor(R.color.msg_custom_text));
					}
					// Statuses 1 and 6 share the in-progress branch, which replaces the time text
					// with a sending or receiving label depending on the message's direction.
					// Status 2 hides the icon, and statuses 3, 7 and 8 share the failure icon.
					switch (chatMessageList.get(0).getSendStatus()) {
						case 1:    //正在发送消息
						case 6:
							if (chatMessageList.get(0).getIsFromMyself()) {
								holder.conversation_time.setText("正在发送中");
							} else {
								holder.conversation_time.setText("正在接收中");
							}
							holder.conversation_sendstatus.setBackgroundResource(R.drawable.send_ing);

							holder.conversation_sendstatus.setVisibility(View.VISIBLE);
							break;
						case 2:
							holder.conversation_sendstatus.setVisibility(View.GONE);
							break;
						case 3:  //发送失败
						case 7:
						case 8:
							holder.conversation_sendstatus.setBackgroundResource(R.drawable.send_fail);
							holder.conversation_sendstatus.setVisibility(View.VISIBLE);
							break;
						default:
							break;
					}
				} else {
					holder.conversation_content.setText("");
				}
		}
		return convertView;
	}
  }
}

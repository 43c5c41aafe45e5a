package com.ralnenix.imcore;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.elmedor.data.CategoryId;
import com.elmedor.data.db.ConversationInfo;
import com.ralnenix.model.GroupInfo;
import com.ralnenix.util.sp.PreferencesManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The contacts tab of the main screen asks the server for the signed-in user's organisation and
 * lists it; the company is kept for the screens that name it. From there: the organisation
 * browser, the member pickers and the server search.
 */
public class ContactsTest extends AppTestBase {

    @Test
    public void contactsTabListsTheOrganisation() throws Exception {
        contactsTab("13800000002");
        GroupInfo company = PreferencesManager.getSingleInstance().getModleData("company", GroupInfo.class, "company");
        assertEquals("腾特信息科技有限公司", company.getGroupName());
    }

    @Test
    public void organisationBrowserOpensAColleaguesDetails() throws Exception {
        contactsTab("13800000002");
        GroupInfo company = PreferencesManager.getSingleInstance().getModleData("company", GroupInfo.class, "company");
        Activity browser = Robolectric.buildActivity(DepartmentActivity.class,
                new Intent(app, DepartmentActivity.class).putExtra("department", company)).setup().get();
        OfficeScreens.tap(browser, "市场部", 0);
        OfficeScreens.tap(browser, "王强", R.id.ll_staff);
        Intent open = waitForStart(UserDetailsActivity.class);
        assertEquals("10003", open.getStringExtra("userId"));
        Activity details = Robolectric.buildActivity(UserDetailsActivity.class, open).setup().get();
        waitFor(() -> find(details, "市场部经理") != null);
        assertEquals("13800000003", text(details, R.id.user_phone));
    }

    @Test
    public void memberPickerCreatesADiscussionGroup() throws Exception {
        Activity picker = researchPicker();
        OfficeScreens.tap(picker, "李娜", R.id.ll_staff);
        tap(picker.findViewById(R.id.determine));
        ConversationInfo group = (ConversationInfo) waitForStart(IMMessageActivity.class).getSerializableExtra("conversation");
        assertEquals(CategoryId.DISCUSSION, group.getCategoryId());
        assertEquals("张伟,李娜", group.getConversationTitle());
    }

    @Test
    public void memberPickerNamesTheGroupWithTheMembersItsSearchAdds() throws Exception {
        Activity picker = researchPicker();
        OfficeScreens.tap(picker, "李娜", R.id.ll_staff);
        tap(picker.findViewById(R.id.search));
        Intent asked = waitForStart(SearchAddGroupMembersActivity.class);
        Activity search = Robolectric.buildActivity(SearchAddGroupMembersActivity.class, asked).setup().get();
        ((EditText) search.findViewById(R.id.search)).setText("刘");
        OfficeScreens.tap(search, "刘洋", R.id.ll_staff);
        tap(search.findViewById(R.id.determine));
        shadowOf(picker).receiveResult(asked, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        tap(picker.findViewById(R.id.determine));
        ConversationInfo group = (ConversationInfo) waitForStart(IMMessageActivity.class).getSerializableExtra("conversation");
        assertEquals("张伟,李娜,刘洋", group.getConversationTitle());
    }

    @Test
    public void serverSearchFindsColleaguesAndGroups() throws Exception {
        Activity chat = contactsTab("13800000001");
        tap(chat.findViewById(R.id.search));
        Activity search = opened(SearchContactsActivity.class);
        ((EditText) search.findViewById(R.id.search)).setText("刘");
        OfficeScreens.tap(search, "刘洋", R.id.ll_staff);
        assertEquals("10004", waitForStart(UserDetailsActivity.class).getStringExtra("userId"));
        ((EditText) search.findViewById(R.id.search)).setText("研发");
        OfficeScreens.tap(search, "研发讨论组(3)", R.id.ll_group);
        ConversationInfo group = (ConversationInfo) waitForStart(IMMessageActivity.class).getSerializableExtra("conversation");
        assertEquals("dg20001", group.getTargetId());
        assertEquals(CategoryId.DISCUSSION, group.getCategoryId());
    }

    /** From the main screen's 发起群聊, the member picker of the 研发部 department. */
    private Activity researchPicker() throws Exception {
        Activity chat = contactsTab("13800000001");
        tap(chat.findViewById(R.id.chat_add));
        Dialog menu = ShadowDialog.getLatestDialog();
        tap((View) find(menu.getWindow().getDecorView(), "发起群聊").getParent());
        Activity first = opened(AddDepartmentPersonnelActivity.class);
        assertEquals("创建讨论组", text(first, R.id.title));
        OfficeScreens.tap(first, "腾特信息科技有限公司", R.id.ll_department);
        Activity picker = opened(AddDepartmentContactsActivity.class);
        OfficeScreens.tap(picker, "研发部", R.id.subordinate);
        return picker;
    }

    /** Signs in and opens the main screen's contacts tab, once it lists the organisation. */
    private Activity contactsTab(String phone) throws Exception {
        signIn(phone, "123456");
        Intent main = waitForStart(IMChatActivity.class);
        Activity chat = Robolectric.buildActivity(IMChatActivity.class, main).setup().get();
        chat.findViewById(R.id.tab_contacts).performClick();
        waitFor(() -> {
            RecyclerView list = chat.findViewById(R.id.listView);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
        });
        return chat;
    }
}

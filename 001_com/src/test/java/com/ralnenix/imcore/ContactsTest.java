package com.ralnenix.imcore;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.ralnenix.model.GroupInfo;
import com.ralnenix.util.sp.PreferencesManager;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

/**
 * The contacts tab of the main screen asks the server for the signed-in user's organisation and
 * lists it; the company is kept for the screens that name it.
 */
public class ContactsTest extends AppTestBase {

    @Test
    public void contactsTabListsTheOrganisation() throws Exception {
        signIn("13800000002", "123456");
        Intent main = waitForStart(IMChatActivity.class);
        Activity chat = Robolectric.buildActivity(IMChatActivity.class, main).setup().get();
        chat.findViewById(R.id.tab_contacts).performClick();
        waitFor(() -> {
            RecyclerView list = chat.findViewById(R.id.listView);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
        });
        GroupInfo company = PreferencesManager.getSingleInstance().getModleData("company", GroupInfo.class, "company");
        assertEquals("腾特信息科技有限公司", company.getGroupName());
    }
}

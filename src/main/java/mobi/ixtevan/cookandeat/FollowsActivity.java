/*
 * Shows either the followers or the followed users of the signed-in user or of another user,
 * fetched from the server. The followtype extra chooses the list and the title: 0 means followers,
 * any other value means following. The ismyprofile extra chooses which request loadData sends, and
 * the userID extra is read only for someone else's profile. FollowsLoadCallback receives the
 * server's reply.
 */
package mobi.ixtevan.cookandeat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import mobi.ixtevan.cookandeat.util.ApiRequest;
import mobi.ixtevan.cookandeat.util.FendatraBaseActivity;

public class FollowsActivity extends FendatraBaseActivity {

    int followType;
    ListView usersList;
    ArrayList users = null;
    boolean isMyProfile = false;
    /**
     * Keeps its empty value when ismyprofile is true; getFollowsByType is then used and the id is
     * not sent.
     */
    String userId = "";

    @Override
    public void initFields(Bundle savedInstanceState) {
        
        super.initFields(savedInstanceState);

        followType = getIntent().getIntExtra("followtype", 0);
        isMyProfile = getIntent().getBooleanExtra("ismyprofile", false);
        if (!isMyProfile) {
            userId = getIntent().getStringExtra("userID");
        }
    }

    @Override
    public void setupViews(Bundle savedInstanceState) {

        usersList = (ListView)findViewById(R.id.users_list);
        if (followType == 0) {
            ((TextView)findViewById(R.id.text_follows_title)).setText(getString(R.string.followers).toUpperCase());
        } else {
            ((TextView)findViewById(R.id.text_follows_title)).setText(getString(R.string.following).toUpperCase());
        }
    }

    @Override
    public void loadData(Bundle savedInstanceState) {
        
        super.loadData(savedInstanceState);
        (isMyProfile ? ApiRequest.getFollowsByType(context, followType)
                : ApiRequest.getFollowsForUser(context, followType, userId))
                .setListener(new FollowsLoadCallback(this, this, true)).execute();
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_follows;
    }
    
    public void goBack(View view) {
        super.onBackPressed();
    }
    
    public void goHome(View view) {
        // Finishing with RESULT_OK lets a parent that checks this result close too.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent returnedIntent) {
        // Only request code 6789 coming back with RESULT_OK matters: this screen then also
        // finishes with RESULT_OK and passes the result up. Any other code or result is ignored.
        if (requestCode == 6789) {
            switch(resultCode) {
                case Activity.RESULT_OK:
                    setResult(Activity.RESULT_OK);
                    finish();
                    break;
            }
        }
    }
}

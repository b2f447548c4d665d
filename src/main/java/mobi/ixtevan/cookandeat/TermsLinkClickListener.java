/*
 * Opens the terms page inside WebActivity, handing its address over as the "webViewUrl" extra; it
 * is started with startActivity, so no result comes back.
 */
package mobi.ixtevan.cookandeat;

import android.content.Intent;
import android.view.View;

class TermsLinkClickListener implements View.OnClickListener {
    
    final RegisterActivity activity;
    
    TermsLinkClickListener(RegisterActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v)
    {
        Intent intent = new Intent(this.activity.context, WebActivity.class);
        intent.putExtra("webViewUrl", "http://www.recipe-portal.example/terms.aspx?pageid=8783");
        this.activity.startActivity(intent);
    }
}

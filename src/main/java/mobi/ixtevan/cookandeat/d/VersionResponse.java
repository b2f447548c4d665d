/*
 * Reads the upgrade flag from a successful response and, only when an upgrade is available, the
 * force flag and the link, message and title strings.
 */
package mobi.ixtevan.cookandeat.d;

import org.json.JSONObject;

public class VersionResponse extends BaseResponse{
	private boolean upgradeAvailable = false;
	private boolean forceUpgrade = false;
	
	private String versionLink = null;
	private String versionMessage = null;
	private String versionTitle = null;
	
	@Override
	public void parseJson(JSONObject root) {
		super.parseJson(root);
		
		// True only for the string "true" in any case; a missing key gives false.
		upgradeAvailable = root.optString("upgradeavailable").equalsIgnoreCase("true");
		
		// Without an available upgrade, forceUpgrade stays false and the three strings stay null.
		if(upgradeAvailable){
			forceUpgrade = root.optString("forceupgrade").equalsIgnoreCase("true");
			versionLink = root.optString("versionlink");
			versionMessage = root.optString("versionmessage");
			versionTitle = root.optString("versiontitle");
		}
		
	}
	
	public boolean isUpgradeAvailable() {
		return upgradeAvailable;
	}

	public boolean isForceUpgrade() {
		return forceUpgrade;
	}

	public String getVersionMessage() {
		return versionMessage;
	}

	public String getVersionTitle() {
		return versionTitle;
	}
}

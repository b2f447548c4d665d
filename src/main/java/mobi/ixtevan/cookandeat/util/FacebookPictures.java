/*
 * Builds the Graph API picture address for an id. For example, id 42 gives host,
 * "/42/picture?type=normal"; the id is inserted as given, with no URL encoding.
 */
package mobi.ixtevan.cookandeat.util;

public final class FacebookPictures {

    public static String buildFacebookPictureUrl(String targetId) {
        StringBuilder builder = new StringBuilder();
        builder.append("http://graph.facebook.com")
                .append("/")
                .append(targetId).append("/")
                .append("picture?type=normal");
        return builder.toString();
    }

}

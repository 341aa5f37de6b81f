/*
 * Carries three strings that the one constructor sets together and the setters replace one at a
 * time. Serializable lets an instance go through Java serialization.
 */
package Model;

import java.io.Serializable;

public class GetSetHelp implements Serializable {
   String Caption,VideoURL,VideoId;

   public GetSetHelp(String caption, String videoURL, String videoId) {
      Caption = caption;
      VideoURL = videoURL;
      VideoId = videoId;
   }

   public String getCaption() {
      return Caption;
   }

   public void setCaption(String caption) {
      Caption = caption;
   }

   public String getVideoURL() {
      return VideoURL;
   }

   public void setVideoURL(String videoURL) {
      VideoURL = videoURL;
   }

   public String getVideoId() {
      return VideoId;
   }

   public void setVideoId(String videoId) {
      VideoId = videoId;
   }
}

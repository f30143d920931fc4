/*
 * Represents one performance-monitoring session as a hyphen-free random id, a gauge-collecting
 * flag and gaugeMetadata, and can be passed as a Parcelable. create() draws the id and decides
 * sampling. toProto and toProtoArray convert sessions for reporting, and toProtoArray puts a
 * gauge-collecting session first when one exists.
 */
package perf;

import K8.a_2;
import K8.k_2;

import L8.l_2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class PerfSession implements Parcelable {
   private final String sessionId;
   private final k_2 gaugeMetadata;
   private boolean collectingGauges = false;
   public static final Creator<PerfSession> CREATOR = new Creator<PerfSession>() {
      public PerfSession createFromParcel(Parcel in) {
         return new PerfSession(in);
      }

      public PerfSession[] newArray(int size) {
         return new PerfSession[size];
      }
   };

   // The first gauge-collecting session after index 0 is swapped to the front
   public static L8.k_2[] toProtoArray(List sessions) {
      // An empty list yields null rather than an empty array. Example: [A, B, C] with B and C
      // collecting gauges becomes [B, A, C]; only the first such session is swapped, and A stays
      // first when no later session collects.
      if (sessions.isEmpty()) {
         return null;
      } else {
         L8.k_2[] arrayToReturn = new L8.k_2[sessions.size()];
         L8.k_2 foregroundSession = ((PerfSession)sessions.get(0)).toProto();
         boolean foundGaugeCollectingSession = false;

         for(int i = 1; i < sessions.size(); ++i) {
            L8.k_2 currentSession = ((PerfSession)sessions.get(i)).toProto();
            if (!foundGaugeCollectingSession && ((PerfSession)sessions.get(i)).isGaugeEnabled()) {
               foundGaugeCollectingSession = true;
               arrayToReturn[0] = currentSession;
               arrayToReturn[i] = foregroundSession;
            } else {
               arrayToReturn[i] = currentSession;
            }
         }

         if (!foundGaugeCollectingSession) {
            arrayToReturn[0] = foregroundSession;
         }

         return arrayToReturn;
      }
   }

   public static PerfSession create() {
      // UUID text has 36 characters; removing its four hyphens leaves 32 hex digits.
      String perfSessionId = UUID.randomUUID().toString();
      perfSessionId = perfSessionId.replace("-", "");
      PerfSession session = new PerfSession(perfSessionId, new a_2());
      session.setCollectingGauges(isSampled());
      return session;
   }

   /**
    * True only when the resolver's K() returns true and a Math.random() value in [0, 1) falls
    * below D(), so each call is an independent draw.
    */
   public static boolean isSampled() {
      com.google.firebase.perf.config.a_2 configResolver = com.google.firebase.perf.config.a_2.g();
      return configResolver.K() && Math.random() < configResolver.D();
   }

   public L8.k_2 toProto() {
      L8.k_2.c_2 perfSession = L8.k_2.R().C(this.sessionId);
      // Only gauge-collecting sessions get the GAUGES_AND_SYSTEM_EVENTS entry.
      if (this.collectingGauges) {
         perfSession.B(l_2.GAUGES_AND_SYSTEM_EVENTS);
      }

      return (L8.k_2)perfSession.q();
   }

   public k_2 getGaugeMetadata() {
      return this.gaugeMetadata;
   }

   public int describeContents() {
      return 0;
   }

   /**
    * toMinutes truncates, so 119,999,999 µs counts as 1 minute; the session expires only when that
    * whole-minute figure is strictly greater than A().
    */
   public boolean isExpired() {
      long profileDurationMins = TimeUnit.MICROSECONDS.toMinutes(this.gaugeMetadata.c());
      return profileDurationMins > com.google.firebase.perf.config.a_2.g().A();
   }

   public boolean isCollectingGauges() {
      return this.collectingGauges;
   }

   /**
    * Returns the same flag as isCollectingGauges.
    */
   public boolean isGaugeEnabled() {
      return this.collectingGauges;
   }

   public String getSessionId() {
      return this.sessionId;
   }

   public PerfSession(String sessionId, a_2 gaugeMetadataBuilder) {
      this.sessionId = sessionId;
      this.gaugeMetadata = gaugeMetadataBuilder.a();
   }

   public void setCollectingGauges(boolean collectingGauges) {
      this.collectingGauges = collectingGauges;
   }

   /**
    * Field order here must match the Parcel constructor: id string, flag byte, then gaugeMetadata.
    */
   public void writeToParcel(Parcel out, int flags) {
      out.writeString(this.sessionId);
      out.writeByte((byte)(this.collectingGauges ? 1 : 0));
      out.writeParcelable(this.gaugeMetadata, 0);
   }

   private PerfSession(Parcel in) {
      this.collectingGauges = false;
      this.sessionId = in.readString();
      this.collectingGauges = in.readByte() != 0;
      this.gaugeMetadata = (k_2)in.readParcelable(k_2.class.getClassLoader());
   }
}

/*
 * Fills the main sync Node with its entries. SettingsHolder hands this singleton to
 * NodeBuilder.build, and configureSyncGroup makes one addItem call per table code, with an HTTP
 * method, an optional RecommendationConfig key from the companion and, for seven codes, a step
 * block. The SyncStep classes configure that entry's RecommendationConfig, attaching value
 * listeners or, for code33, an executor. Every value a listener can return (code33, code53,
 * code107, code117, code139 and code147) is itself a code registered here. Entries are added in
 * the order written, grouped by key and method.
 */
package app.database;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Extends Kotlin's Lambda and implements Function1 so it can be handed to NodeBuilder.build as a
 * one-argument block whose argument is the Node to fill.
 */
final class SyncGroupInit extends Lambda implements Function1 {
    /**
     * Stateless singleton; SettingsHolder passes this instance when it builds its static sync
     * Node, so no other instance is needed.
     */
    public static final SyncGroupInit INSTANCE = new SyncGroupInit();

    SyncGroupInit() {
        // Arity 1 tells the Lambda base class that invoke takes one argument.
        super(1);
    }

    // Registers every table of the main sync group with its HTTP method; the int before
    // the last argument is the mask of default arguments left out.
    public final void configureSyncGroup(Node group) {
        // The parameter label shows the Node is the receiver of the Kotlin block. A null group
        // throws here, before any entry is added, so a failed call leaves the Node untouched.
        Intrinsics.checkNotNullParameter(group, "$this$mainSyncGroup");
        // code58, and later code117, are copied into locals before their addItem call, while every
        // other code is read straight from the table at its call. Both paths read the same shared
        // CodeTable, so the values are the same ones.
        int code58 = SettingsHolder.getSettings().code58;
        // One POST constant serves every POST entry below: the calidad group, the asesor group and
        // both keyless POST runs.
        HttpMethod postMethod = HttpMethod.POST;
        // The companion supplies the three keys used here: calidad, asesor and asesor GET. Entries
        // without a key leave it to addItem's default through the mask bit 4, and each call asks
        // the companion for its key again.
        RecommendationConfig.Companion companion = RecommendationConfig.Companion;
        // Mask 24 is 8 + 16, so the flag and step block take addItem's defaults while the calidad
        // key given here is used. For example, this call adds code58 as a POST entry under the
        // calidad key with no block of its own, and the next sixteen calls follow the same
        // pattern.
        Node.addItem$default(group, code58, postMethod, companion.getCalidadKey(), false, null, 24, null);
        Node.addItem$default(group, SettingsHolder.getSettings().code59, postMethod, companion.getCalidadKey(), false, null, 24, null);
        // code105 is also registered further down under the asesor key with SyncStepTwo, so it
        // receives two addItem calls, each with a different key.
        Node.addItem$default(group, SettingsHolder.getSettings().code105, postMethod, companion.getCalidadKey(), false, null, 24, null);
        Node.addItem$default(group, SettingsHolder.getSettings().code61, postMethod, companion.getCalidadKey(), false, null, 24, null);
        Node.addItem$default(group, SettingsHolder.getSettings().code62, postMethod, companion.getCalidadKey(), false, null, 24, null);
        Node.addItem$default(group, SettingsHolder.getSettings().code63, postMethod, companion.getCalidadKey(), false, null, 24, null);
        Node.addItem$default(group, SettingsHolder.getSettings().code64, postMethod, companion.getCalidadKey(), false, null, 24, null);
        Node.addItem$default(group, SettingsHolder.getSettings().code65, postMethod, companion.getCalidadKey(), false, null, 24, null);
        Node.addItem$default(group, SettingsHolder.getSettings().code66, postMethod, companion.getCalidadKey(), false, null, 24, null);
        Node.addItem$default(group, SettingsHolder.getSettings().code67, postMethod, companion.getCalidadKey(), false, null, 24, null);
        Node.addItem$default(group, SettingsHolder.getSettings().code70, postMethod, companion.getCalidadKey(), false, null, 24, null);
        Node.addItem$default(group, SettingsHolder.getSettings().code71, postMethod, companion.getCalidadKey(), false, null, 24, null);
        Node.addItem$default(group, SettingsHolder.getSettings().code80, postMethod, companion.getCalidadKey(), false, null, 24, null);
        Node.addItem$default(group, SettingsHolder.getSettings().code81, postMethod, companion.getCalidadKey(), false, null, 24, null);
        Node.addItem$default(group, SettingsHolder.getSettings().code84, postMethod, companion.getCalidadKey(), false, null, 24, null);
        Node.addItem$default(group, SettingsHolder.getSettings().code85, postMethod, companion.getCalidadKey(), false, null, 24, null);
        Node.addItem$default(group, SettingsHolder.getSettings().code86, postMethod, companion.getCalidadKey(), false, null, 24, null);
        // Mask 8 leaves only the flag to its default, so both the calidad key and SyncStepOne take
        // effect. SyncStepOne sets ConnectionRetryValue, giving code53 for a true flag and code33
        // for a false one. This call closes the calidad group of eighteen entries.
        Node.addItem$default(group, SettingsHolder.getSettings().code88, postMethod, companion.getCalidadKey(), false, SyncStepOne.INSTANCE, 8, null);
        // The asesor POST group has four entries; the first three use mask 24, and the last passes
        // a step block.
        Node.addItem$default(group, SettingsHolder.getSettings().code102, postMethod, companion.getAsesorKey(), false, null, 24, null);
        Node.addItem$default(group, SettingsHolder.getSettings().code103, postMethod, companion.getAsesorKey(), false, null, 24, null);
        Node.addItem$default(group, SettingsHolder.getSettings().code104, postMethod, companion.getAsesorKey(), false, null, 24, null);
        // Mask 8 keeps the asesor key and SyncStepTwo, whose ConnectionTimeoutValue listener
        // answers code107. code107 is itself registered later in the keyless POST run.
        Node.addItem$default(group, SettingsHolder.getSettings().code105, postMethod, companion.getAsesorKey(), false, SyncStepTwo.INSTANCE, 8, null);
        // Mask 28 is 4 + 8 + 16, so key, flag and step block all take addItem's defaults. Every
        // keyless POST entry from here through code107 uses this mask; for example, code21 becomes
        // a POST entry with the default key and no block.
        Node.addItem$default(group, SettingsHolder.getSettings().code21, postMethod, null, false, null, 28, null);
        Node.addItem$default(group, SettingsHolder.getSettings().code22, postMethod, null, false, null, 28, null);
        Node.addItem$default(group, SettingsHolder.getSettings().code23, postMethod, null, false, null, 28, null);
        Node.addItem$default(group, SettingsHolder.getSettings().code106, postMethod, null, false, null, 28, null);
        Node.addItem$default(group, SettingsHolder.getSettings().code24, postMethod, null, false, null, 28, null);
        Node.addItem$default(group, SettingsHolder.getSettings().code25, postMethod, null, false, null, 28, null);
        Node.addItem$default(group, SettingsHolder.getSettings().code26, postMethod, null, false, null, 28, null);
        Node.addItem$default(group, SettingsHolder.getSettings().code27, postMethod, null, false, null, 28, null);
        Node.addItem$default(group, SettingsHolder.getSettings().code28, postMethod, null, false, null, 28, null);
        Node.addItem$default(group, SettingsHolder.getSettings().code29, postMethod, null, false, null, 28, null);
        Node.addItem$default(group, SettingsHolder.getSettings().code30, postMethod, null, false, null, 28, null);
        Node.addItem$default(group, SettingsHolder.getSettings().code31, postMethod, null, false, null, 28, null);
        Node.addItem$default(group, SettingsHolder.getSettings().code32, postMethod, null, false, null, 28, null);
        Node.addItem$default(group, SettingsHolder.getSettings().code37, postMethod, null, false, null, 28, null);
        Node.addItem$default(group, SettingsHolder.getSettings().code38, postMethod, null, false, null, 28, null);
        Node.addItem$default(group, SettingsHolder.getSettings().code39, postMethod, null, false, null, 28, null);
        Node.addItem$default(group, SettingsHolder.getSettings().code42, postMethod, null, false, null, 28, null);
        Node.addItem$default(group, SettingsHolder.getSettings().code43, postMethod, null, false, null, 28, null);
        Node.addItem$default(group, SettingsHolder.getSettings().code44, postMethod, null, false, null, 28, null);
        Node.addItem$default(group, SettingsHolder.getSettings().code45, postMethod, null, false, null, 28, null);
        Node.addItem$default(group, SettingsHolder.getSettings().code46, postMethod, null, false, null, 28, null);
        Node.addItem$default(group, SettingsHolder.getSettings().code47, postMethod, null, false, null, 28, null);
        Node.addItem$default(group, SettingsHolder.getSettings().code48, postMethod, null, false, null, 28, null);
        Node.addItem$default(group, SettingsHolder.getSettings().code76, postMethod, null, false, null, 28, null);
        Node.addItem$default(group, SettingsHolder.getSettings().code77, postMethod, null, false, null, 28, null);
        Node.addItem$default(group, SettingsHolder.getSettings().code78, postMethod, null, false, null, 28, null);
        Node.addItem$default(group, SettingsHolder.getSettings().code79, postMethod, null, false, null, 28, null);
        // code107 is the value ConnectionTimeoutValue returns for the asesor code105 entry.
        Node.addItem$default(group, SettingsHolder.getSettings().code107, postMethod, null, false, null, 28, null);
        // Mask 12 = 4 + 8 defaults the key and flag but passes SyncStepThree, whose listener
        // yields code117 or code33 for the sync code and null for any other.
        Node.addItem$default(group, SettingsHolder.getSettings().code111, postMethod, null, false, SyncStepThree.INSTANCE, 12, null);
        // code117 heads the asesor GET group. It is also the value CacheLimitValue returns for the
        // matching sync code when the flag is true.
        int code117 = SettingsHolder.getSettings().code117;
        // The GET constant is reused by the asesor GET group and by the keyless GET run near the
        // end.
        HttpMethod getMethod = HttpMethod.GET;
        // The asesor GET group holds twelve entries through code137. All but the last use mask 24,
        // so only the asesor GET key comes from the caller and flag and block stay at their
        // defaults.
        Node.addItem$default(group, code117, getMethod, companion.getAsesorGetKey(), false, null, 24, null);
        Node.addItem$default(group, SettingsHolder.getSettings().code118, getMethod, companion.getAsesorGetKey(), false, null, 24, null);
        Node.addItem$default(group, SettingsHolder.getSettings().code119, getMethod, companion.getAsesorGetKey(), false, null, 24, null);
        Node.addItem$default(group, SettingsHolder.getSettings().code125, getMethod, companion.getAsesorGetKey(), false, null, 24, null);
        Node.addItem$default(group, SettingsHolder.getSettings().code126, getMethod, companion.getAsesorGetKey(), false, null, 24, null);
        Node.addItem$default(group, SettingsHolder.getSettings().code127, getMethod, companion.getAsesorGetKey(), false, null, 24, null);
        Node.addItem$default(group, SettingsHolder.getSettings().code128, getMethod, companion.getAsesorGetKey(), false, null, 24, null);
        Node.addItem$default(group, SettingsHolder.getSettings().code133, getMethod, companion.getAsesorGetKey(), false, null, 24, null);
        Node.addItem$default(group, SettingsHolder.getSettings().code134, getMethod, companion.getAsesorGetKey(), false, null, 24, null);
        Node.addItem$default(group, SettingsHolder.getSettings().code135, getMethod, companion.getAsesorGetKey(), false, null, 24, null);
        Node.addItem$default(group, SettingsHolder.getSettings().code136, getMethod, companion.getAsesorGetKey(), false, null, 24, null);
        // Mask 8 keeps the asesor GET key and SyncStepFour, whose BatchSizeValue listener answers
        // code139 for any flag and code. code139 is registered later as a keyless GET entry.
        Node.addItem$default(group, SettingsHolder.getSettings().code137, getMethod, companion.getAsesorGetKey(), false, SyncStepFour.INSTANCE, 8, null);
        // Keyless POST entries resume with mask 28 and run through code196. The codes are not in
        // numeric order; for example, code82, code89 and code90 come after code181.
        Node.addItem$default(group, SettingsHolder.getSettings().code112, postMethod, null, false, null, 28, null);
        Node.addItem$default(group, SettingsHolder.getSettings().code113, postMethod, null, false, null, 28, null);
        Node.addItem$default(group, SettingsHolder.getSettings().code120, postMethod, null, false, null, 28, null);
        Node.addItem$default(group, SettingsHolder.getSettings().code121, postMethod, null, false, null, 28, null);
        Node.addItem$default(group, SettingsHolder.getSettings().code122, postMethod, null, false, null, 28, null);
        Node.addItem$default(group, SettingsHolder.getSettings().code123, postMethod, null, false, null, 28, null);
        Node.addItem$default(group, SettingsHolder.getSettings().code124, postMethod, null, false, null, 28, null);
        Node.addItem$default(group, SettingsHolder.getSettings().code129, postMethod, null, false, null, 28, null);
        Node.addItem$default(group, SettingsHolder.getSettings().code130, postMethod, null, false, null, 28, null);
        Node.addItem$default(group, SettingsHolder.getSettings().code131, postMethod, null, false, null, 28, null);
        Node.addItem$default(group, SettingsHolder.getSettings().code132, postMethod, null, false, null, 28, null);
        Node.addItem$default(group, SettingsHolder.getSettings().code138, postMethod, null, false, null, 28, null);
        Node.addItem$default(group, SettingsHolder.getSettings().code141, postMethod, null, false, null, 28, null);
        Node.addItem$default(group, SettingsHolder.getSettings().code142, postMethod, null, false, null, 28, null);
        Node.addItem$default(group, SettingsHolder.getSettings().code143, postMethod, null, false, null, 28, null);
        Node.addItem$default(group, SettingsHolder.getSettings().code144, postMethod, null, false, null, 28, null);
        Node.addItem$default(group, SettingsHolder.getSettings().code145, postMethod, null, false, null, 28, null);
        Node.addItem$default(group, SettingsHolder.getSettings().code149, postMethod, null, false, null, 28, null);
        Node.addItem$default(group, SettingsHolder.getSettings().code150, postMethod, null, false, null, 28, null);
        Node.addItem$default(group, SettingsHolder.getSettings().code151, postMethod, null, false, null, 28, null);
        Node.addItem$default(group, SettingsHolder.getSettings().code152, postMethod, null, false, null, 28, null);
        Node.addItem$default(group, SettingsHolder.getSettings().code153, postMethod, null, false, null, 28, null);
        Node.addItem$default(group, SettingsHolder.getSettings().code154, postMethod, null, false, null, 28, null);
        Node.addItem$default(group, SettingsHolder.getSettings().code155, postMethod, null, false, null, 28, null);
        Node.addItem$default(group, SettingsHolder.getSettings().code156, postMethod, null, false, null, 28, null);
        Node.addItem$default(group, SettingsHolder.getSettings().code157, postMethod, null, false, null, 28, null);
        Node.addItem$default(group, SettingsHolder.getSettings().code158, postMethod, null, false, null, 28, null);
        Node.addItem$default(group, SettingsHolder.getSettings().code159, postMethod, null, false, null, 28, null);
        Node.addItem$default(group, SettingsHolder.getSettings().code160, postMethod, null, false, null, 28, null);
        Node.addItem$default(group, SettingsHolder.getSettings().code161, postMethod, null, false, null, 28, null);
        Node.addItem$default(group, SettingsHolder.getSettings().code162, postMethod, null, false, null, 28, null);
        Node.addItem$default(group, SettingsHolder.getSettings().code163, postMethod, null, false, null, 28, null);
        Node.addItem$default(group, SettingsHolder.getSettings().code164, postMethod, null, false, null, 28, null);
        Node.addItem$default(group, SettingsHolder.getSettings().code166, postMethod, null, false, null, 28, null);
        Node.addItem$default(group, SettingsHolder.getSettings().code167, postMethod, null, false, null, 28, null);
        Node.addItem$default(group, SettingsHolder.getSettings().code169, postMethod, null, false, null, 28, null);
        Node.addItem$default(group, SettingsHolder.getSettings().code170, postMethod, null, false, null, 28, null);
        Node.addItem$default(group, SettingsHolder.getSettings().code171, postMethod, null, false, null, 28, null);
        Node.addItem$default(group, SettingsHolder.getSettings().code172, postMethod, null, false, null, 28, null);
        Node.addItem$default(group, SettingsHolder.getSettings().code174, postMethod, null, false, null, 28, null);
        Node.addItem$default(group, SettingsHolder.getSettings().code176, postMethod, null, false, null, 28, null);
        Node.addItem$default(group, SettingsHolder.getSettings().code177, postMethod, null, false, null, 28, null);
        Node.addItem$default(group, SettingsHolder.getSettings().code178, postMethod, null, false, null, 28, null);
        Node.addItem$default(group, SettingsHolder.getSettings().code179, postMethod, null, false, null, 28, null);
        Node.addItem$default(group, SettingsHolder.getSettings().code181, postMethod, null, false, null, 28, null);
        Node.addItem$default(group, SettingsHolder.getSettings().code82, postMethod, null, false, null, 28, null);
        Node.addItem$default(group, SettingsHolder.getSettings().code89, postMethod, null, false, null, 28, null);
        Node.addItem$default(group, SettingsHolder.getSettings().code90, postMethod, null, false, null, 28, null);
        Node.addItem$default(group, SettingsHolder.getSettings().code189, postMethod, null, false, null, 28, null);
        Node.addItem$default(group, SettingsHolder.getSettings().code191, postMethod, null, false, null, 28, null);
        Node.addItem$default(group, SettingsHolder.getSettings().code194, postMethod, null, false, null, 28, null);
        Node.addItem$default(group, SettingsHolder.getSettings().code195, postMethod, null, false, null, 28, null);
        Node.addItem$default(group, SettingsHolder.getSettings().code196, postMethod, null, false, null, 28, null);
        // Mask 12 keeps SyncStepFive with the default key and flag. Its OfflineModeValue listener
        // gives code147 when no records are stored. With records, it gives code33 for a false flag
        // and null for a true one.
        Node.addItem$default(group, SettingsHolder.getSettings().code109, postMethod, null, false, SyncStepFive.INSTANCE, 12, null);
        // Mask 4 defaults only the key, so the false flag written here is passed as given,
        // together with SyncStepSix. code147 is what OfflineModeValue returns when the repository
        // holds no records.
        Node.addItem$default(group, SettingsHolder.getSettings().code147, getMethod, null, false, SyncStepSix.INSTANCE, 4, null);
        // Keyless GET entries, all with mask 28, run from here through code187, which comes last
        // even though code197 and code198 precede it.
        Node.addItem$default(group, SettingsHolder.getSettings().code1, getMethod, null, false, null, 28, null);
        Node.addItem$default(group, SettingsHolder.getSettings().code2, getMethod, null, false, null, 28, null);
        Node.addItem$default(group, SettingsHolder.getSettings().code3, getMethod, null, false, null, 28, null);
        Node.addItem$default(group, SettingsHolder.getSettings().code4, getMethod, null, false, null, 28, null);
        Node.addItem$default(group, SettingsHolder.getSettings().code5, getMethod, null, false, null, 28, null);
        Node.addItem$default(group, SettingsHolder.getSettings().code7, getMethod, null, false, null, 28, null);
        Node.addItem$default(group, SettingsHolder.getSettings().code8, getMethod, null, false, null, 28, null);
        Node.addItem$default(group, SettingsHolder.getSettings().code9, getMethod, null, false, null, 28, null);
        Node.addItem$default(group, SettingsHolder.getSettings().code10, getMethod, null, false, null, 28, null);
        Node.addItem$default(group, SettingsHolder.getSettings().code11, getMethod, null, false, null, 28, null);
        Node.addItem$default(group, SettingsHolder.getSettings().code12, getMethod, null, false, null, 28, null);
        Node.addItem$default(group, SettingsHolder.getSettings().code13, getMethod, null, false, null, 28, null);
        Node.addItem$default(group, SettingsHolder.getSettings().code14, getMethod, null, false, null, 28, null);
        Node.addItem$default(group, SettingsHolder.getSettings().code17, getMethod, null, false, null, 28, null);
        Node.addItem$default(group, SettingsHolder.getSettings().code18, getMethod, null, false, null, 28, null);
        Node.addItem$default(group, SettingsHolder.getSettings().code19, getMethod, null, false, null, 28, null);
        Node.addItem$default(group, SettingsHolder.getSettings().code34, getMethod, null, false, null, 28, null);
        Node.addItem$default(group, SettingsHolder.getSettings().code35, getMethod, null, false, null, 28, null);
        Node.addItem$default(group, SettingsHolder.getSettings().code36, getMethod, null, false, null, 28, null);
        Node.addItem$default(group, SettingsHolder.getSettings().code40, getMethod, null, false, null, 28, null);
        Node.addItem$default(group, SettingsHolder.getSettings().code41, getMethod, null, false, null, 28, null);
        Node.addItem$default(group, SettingsHolder.getSettings().code49, getMethod, null, false, null, 28, null);
        Node.addItem$default(group, SettingsHolder.getSettings().code50, getMethod, null, false, null, 28, null);
        Node.addItem$default(group, SettingsHolder.getSettings().code51, getMethod, null, false, null, 28, null);
        Node.addItem$default(group, SettingsHolder.getSettings().code52, getMethod, null, false, null, 28, null);
        Node.addItem$default(group, SettingsHolder.getSettings().code68, getMethod, null, false, null, 28, null);
        Node.addItem$default(group, SettingsHolder.getSettings().code69, getMethod, null, false, null, 28, null);
        Node.addItem$default(group, SettingsHolder.getSettings().code74, getMethod, null, false, null, 28, null);
        Node.addItem$default(group, SettingsHolder.getSettings().code75, getMethod, null, false, null, 28, null);
        Node.addItem$default(group, SettingsHolder.getSettings().code83, getMethod, null, false, null, 28, null);
        // code53 is the value ConnectionRetryValue returns when its flag is true.
        Node.addItem$default(group, SettingsHolder.getSettings().code53, getMethod, null, false, null, 28, null);
        Node.addItem$default(group, SettingsHolder.getSettings().code54, getMethod, null, false, null, 28, null);
        Node.addItem$default(group, SettingsHolder.getSettings().code55, getMethod, null, false, null, 28, null);
        Node.addItem$default(group, SettingsHolder.getSettings().code56, getMethod, null, false, null, 28, null);
        Node.addItem$default(group, SettingsHolder.getSettings().code57, getMethod, null, false, null, 28, null);
        Node.addItem$default(group, SettingsHolder.getSettings().code73, getMethod, null, false, null, 28, null);
        Node.addItem$default(group, SettingsHolder.getSettings().code87, getMethod, null, false, null, 28, null);
        Node.addItem$default(group, SettingsHolder.getSettings().code108, getMethod, null, false, null, 28, null);
        Node.addItem$default(group, SettingsHolder.getSettings().code110, getMethod, null, false, null, 28, null);
        Node.addItem$default(group, SettingsHolder.getSettings().code114, getMethod, null, false, null, 28, null);
        Node.addItem$default(group, SettingsHolder.getSettings().code115, getMethod, null, false, null, 28, null);
        Node.addItem$default(group, SettingsHolder.getSettings().code116, getMethod, null, false, null, 28, null);
        // code139 is what BatchSizeValue returns for the code137 entry.
        Node.addItem$default(group, SettingsHolder.getSettings().code139, getMethod, null, false, null, 28, null);
        Node.addItem$default(group, SettingsHolder.getSettings().code140, getMethod, null, false, null, 28, null);
        Node.addItem$default(group, SettingsHolder.getSettings().code146, getMethod, null, false, null, 28, null);
        Node.addItem$default(group, SettingsHolder.getSettings().code148, getMethod, null, false, null, 28, null);
        Node.addItem$default(group, SettingsHolder.getSettings().code165, getMethod, null, false, null, 28, null);
        Node.addItem$default(group, SettingsHolder.getSettings().code168, getMethod, null, false, null, 28, null);
        Node.addItem$default(group, SettingsHolder.getSettings().code173, getMethod, null, false, null, 28, null);
        Node.addItem$default(group, SettingsHolder.getSettings().code175, getMethod, null, false, null, 28, null);
        Node.addItem$default(group, SettingsHolder.getSettings().code180, getMethod, null, false, null, 28, null);
        Node.addItem$default(group, SettingsHolder.getSettings().code182, getMethod, null, false, null, 28, null);
        Node.addItem$default(group, SettingsHolder.getSettings().code183, getMethod, null, false, null, 28, null);
        Node.addItem$default(group, SettingsHolder.getSettings().code184, getMethod, null, false, null, 28, null);
        Node.addItem$default(group, SettingsHolder.getSettings().code185, getMethod, null, false, null, 28, null);
        Node.addItem$default(group, SettingsHolder.getSettings().code186, getMethod, null, false, null, 28, null);
        Node.addItem$default(group, SettingsHolder.getSettings().code188, getMethod, null, false, null, 28, null);
        Node.addItem$default(group, SettingsHolder.getSettings().code190, getMethod, null, false, null, 28, null);
        Node.addItem$default(group, SettingsHolder.getSettings().code192, getMethod, null, false, null, 28, null);
        Node.addItem$default(group, SettingsHolder.getSettings().code193, getMethod, null, false, null, 28, null);
        Node.addItem$default(group, SettingsHolder.getSettings().code197, getMethod, null, false, null, 28, null);
        Node.addItem$default(group, SettingsHolder.getSettings().code198, getMethod, null, false, null, 28, null);
        Node.addItem$default(group, SettingsHolder.getSettings().code187, getMethod, null, false, null, 28, null);
        // Registered last, code33 uses HttpMethod.NONE and, through mask 12, the default key and
        // flag with SyncStepSeven, which sets an executor rather than a listener. code33 is also a
        // value three listeners may return: ConnectionRetryValue, CacheLimitValue and
        // OfflineModeValue.
        Node.addItem$default(group, SettingsHolder.getSettings().code33, HttpMethod.NONE, null, false, SyncStepSeven.INSTANCE, 12, null);
    }

    /**
     * This is the Function1 entry point. It casts the argument to Node, so any other type throws
     * ClassCastException before configuration starts.
     */
    @Override
    public Object invoke(Object group) {
        this.configureSyncGroup((Node) group);
        // A Unit-returning Kotlin block must yield Unit.INSTANCE through the erased Function1
        // interface.
        return Unit.INSTANCE;
    }
}

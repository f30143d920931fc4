package app.data;

import java.util.ArrayList;
import java.util.List;

/**
 * One menu row: its 1-based position in its list, an icon resource id and a title resource id.
 */
public class MenuEntry {
    int iconRes;
    int titleRes;
    int position;

    public MenuEntry(int position, int iconRes, int titleRes) {
        this.iconRes = iconRes;
        this.titleRes = titleRes;
        this.position = position;
    }

    /**
     * Every build method returns a new mutable list, so callers may change it without affecting
     * later calls.
     */
    public static List buildIntroEntries() {
        List list = new ArrayList();
        list.add(new MenuEntry(1, 2131231139, 2131886991));
        list.add(new MenuEntry(2, 2131230937, 2131886989));
        return list;
    }

    public static List buildSettingsEntries() {
        List list = new ArrayList();
        list.add(new MenuEntry(1, 2131231164, 2131886845));
        list.add(new MenuEntry(2, 2131231163, 2131886145));
        list.add(new MenuEntry(3, 2131231037, 2131887198));
        return list;
    }

    public static List buildExtendedSettingsEntries() {
        List list = new ArrayList();
        list.add(new MenuEntry(1, 2131231164, 2131886845));
        list.add(new MenuEntry(2, 2131231163, 2131886145));
        list.add(new MenuEntry(3, 2131231037, 2131887198));
        list.add(new MenuEntry(4, 2131231172, 2131887531));
        return list;
    }

    public static List buildShortEntries() {
        List list = new ArrayList();
        list.add(new MenuEntry(1, 2131231164, 2131887210));
        list.add(new MenuEntry(2, 2131231162, 2131886594));
        return list;
    }

    /**
     * Positions run 1 to 11 in insertion order. Keep them consecutive when adding or removing an
     * entry.
     */
    public static List buildMainEntries() {
        List list = new ArrayList();

        list.add(new MenuEntry(1, 2131230965, 2131886339));
        list.add(new MenuEntry(2, 2131230985, 2131886497));
        list.add(new MenuEntry(3, 2131230845, 2131886113));
        list.add(new MenuEntry(4, 2131231091, 2131887035));
        list.add(new MenuEntry(5, 2131231171, 2131887213));

        list.add(new MenuEntry(6, 2131230891, 2131886162));

        list.add(new MenuEntry(7, 2131231218, 2131886876));

        list.add(new MenuEntry(8, 2131231072, 2131887331));
        list.add(new MenuEntry(9, 2131230861, 2131887595));

        list.add(new MenuEntry(10, 2131231100, 2131886572));
        list.add(new MenuEntry(11, 2131231205, 2131886093));

        return list;
    }

    public static List buildHelpEntries() {
        List list = new ArrayList();

        list.add(new MenuEntry(1, 2131231188, 2131887464));
        list.add(new MenuEntry(2, 2131230987, 2131886847));
        list.add(new MenuEntry(3, 2131230969, 2131887583));
        return list;
    }

    /**
     * Positions 4 and 5 reuse the same icon and title pairs that buildPairEntries returns.
     */
    public static List buildReportEntries() {
        List list = new ArrayList();

        list.add(new MenuEntry(1, 2131231210, 2131886699));
        list.add(new MenuEntry(2, 2131230961, 2131886272));
        list.add(new MenuEntry(3, 2131231052, 2131887244));
        list.add(new MenuEntry(4, 2131230970, 2131886391));
        list.add(new MenuEntry(5, 2131231007, 2131886397));

        return list;
    }

    /**
     * Position 4 repeats the icon and title of position 5 in buildReportEntries.
     */
    public static List buildTutorialEntries() {
        List list = new ArrayList();

        list.add(new MenuEntry(1, 2131230934, 2131886238));
        list.add(new MenuEntry(2, 2131231224, 2131886962));
        list.add(new MenuEntry(3, 2131231023, 2131886566));
        list.add(new MenuEntry(4, 2131231007, 2131886397));

        list.add(new MenuEntry(5, 2131231029, 2131886159));
        list.add(new MenuEntry(6, 2131230893, 2131886603));
        return list;
    }

    /**
     * Position 4 shares its icon id with entries in buildTutorialEntries and buildCropEntries, but
     * has a different title.
     */
    public static List buildSetupEntries() {
        List list = new ArrayList();

        list.add(new MenuEntry(1, 2131230938, 2131886242));
        list.add(new MenuEntry(2, 2131230964, 2131886240));
        list.add(new MenuEntry(3, 2131230899, 2131886241));
        list.add(new MenuEntry(4, 2131231224, 2131886930));
        list.add(new MenuEntry(5, 2131231031, 2131886085));
        list.add(new MenuEntry(6, 2131230931, 2131887157));

        return list;
    }

    /**
     * The same two icon and title pairs as positions 4 and 5 of buildReportEntries, renumbered 1
     * and 2.
     */
    public static List buildPairEntries() {
        List list = new ArrayList();
        list.add(new MenuEntry(1, 2131230970, 2131886391));
        list.add(new MenuEntry(2, 2131231007, 2131886397));
        return list;
    }

    /**
     * Positions 1 to 5 in order. Position 4 matches position 5 of buildTutorialEntries.
     */
    public static List buildCropEntries() {
        List list = new ArrayList();
        list.add(new MenuEntry(1, 2131231161, 2131887044));
        list.add(new MenuEntry(2, 2131231177, 2131886540));
        list.add(new MenuEntry(3, 2131231224, 2131887702));
        list.add(new MenuEntry(4, 2131231029, 2131886159));
        list.add(new MenuEntry(5, 2131230872, 2131886616));
        return list;
    }

    public static List buildSummaryEntries() {
        List list = new ArrayList();
        list.add(new MenuEntry(1, 2131231161, 2131887490));
        list.add(new MenuEntry(2, 2131231023, 2131886566));
        list.add(new MenuEntry(3, 2131231007, 2131886397));
        return list;
    }

    /**
     * Eleven entries, numbered 1 to 11 in the order they are added.
     */
    public static List buildFieldEntries() {
        List list = new ArrayList();
        list.add(new MenuEntry(1, 2131231230, 2131886612));
        list.add(new MenuEntry(2, 2131230900, 2131886187));
        list.add(new MenuEntry(3, 2131231045, 2131887235));
        list.add(new MenuEntry(4, 2131230886, 2131886220));
        list.add(new MenuEntry(5, 2131230844, 2131886219));
        list.add(new MenuEntry(6, 2131231190, 2131886605));
        list.add(new MenuEntry(7, 2131231038, 2131886456));
        list.add(new MenuEntry(8, 2131230967, 2131886922));
        list.add(new MenuEntry(9, 2131230905, 2131886919));
        list.add(new MenuEntry(10, 2131231042, 2131887229));
        list.add(new MenuEntry(11, 2131230933, 2131886958));
        return list;
    }

    public static List buildWorkerEntries() {
        List list = new ArrayList();
        list.add(new MenuEntry(1, 2131230959, 2131886727));
        list.add(new MenuEntry(2, 2131230935, 2131886245));
        list.add(new MenuEntry(3, 2131231188, 2131886584));
        list.add(new MenuEntry(4, 2131230857, 2131887631));
        list.add(new MenuEntry(5, 2131230890, 2131886798));
        return list;
    }

    /**
     * 1-based within the list that created the entry.
     */
    public int getPosition() {
        return this.position;
    }

    public int getIconRes() {
        return this.iconRes;
    }

    public int getTitleRes() {
        return this.titleRes;
    }
}

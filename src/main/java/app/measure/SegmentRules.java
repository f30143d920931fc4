/*
 * Derives Status and RelativeStatus values for QualityDetailDao nodes and hands them to a
 * SpanActionHandler. applyStatus uses a node's category bounds when it has a category. Otherwise,
 * for a group node, it sizes the status from the marked children, as one row or one column
 * according to isLaidOutHorizontally. applyRelativeStatus places a marked child of a group parent
 * by counting the marked siblings with a lower placement order. Both methods read their keys from
 * MeasureKeys.INSTANCE and look values up through CardReferenceLookup.
 */
package app.measure;

import app.accessibility.SpanActionHandler;
import app.geometry.PackedPoint;
import app.geometry.PointFactory;
import app.quality.AttributeMap;
import app.quality.CardReferenceLookup;
import app.quality.HarvestCategory;
import app.quality.MeasureKeys;
import app.quality.QualityDetailDao;
import app.util.Lists;

import java.util.ArrayList;
import java.util.List;

public abstract class SegmentRules {
    // Sums the distances between the centers of neighbouring items and reports whether they
    // spread more along x than along y; fewer than two items count as horizontal.
    private static final boolean isLaidOutHorizontally(List<QualityDetailDao> list) {
        List list2;
        if (list.size() < 2) {
            return true;
        }
        long j;
        if (list.size() == 0 || list.size() == 1) {
            list2 = Lists.emptyList();
        } else {
            list2 = new ArrayList();
            Object previous = list.get(0);
            int lastIndex = Lists.lastIndex(list);
            int index = 0;
            while (index < lastIndex) {
                index++;
                Object next = list.get(index);
                QualityDetailDao qualityDetailDao = (QualityDetailDao) previous;
                QualityDetailDao qualityDetailDao2 = (QualityDetailDao) next;
                // Each gap is the absolute x and y distance between two consecutive centers,
                // packed into one long value.
                list2.add(PackedPoint.wrap(PointFactory.pack(Math.abs(PackedPoint.getX(qualityDetailDao.getBounds().getCenter()) - PackedPoint.getX(qualityDetailDao2.getBounds().getCenter())), Math.abs(PackedPoint.getY(qualityDetailDao.getBounds().getCenter()) - PackedPoint.getY(qualityDetailDao2.getBounds().getCenter())))));
                previous = next;
            }
        }
        if (list2.size() == 1) {
            PackedPoint packedPoint = (PackedPoint) Lists.first(list2);
            j = packedPoint.unwrap();
        } else {
            if (list2.isEmpty()) {
                throw new UnsupportedOperationException("Empty collection can't be reduced.");
            }
            PackedPoint packedPoint2 = (PackedPoint) Lists.first(list2);
            int lastIndex2 = Lists.lastIndex(list2);
            for (int i = 1; i <= lastIndex2; i++) {
                PackedPoint packedPoint3 = (PackedPoint) list2.get(i);
                // The gaps are summed component by component into a single packed total.
                packedPoint2 = PackedPoint.wrap(PackedPoint.add(packedPoint2.unwrap(), packedPoint3.unwrap()));
            }
            j = packedPoint2.unwrap();
        }
        // Example: centers (0,0), (10,2) and (20,3) give gaps (10,2) and (10,1), which sum to
        // (20,3). Since 3 < 20, the list counts as horizontal. Equal sums count as vertical.
        return PackedPoint.getY(j) < PackedPoint.getX(j);
    }

    /**
     * True when either bound is negative; applyRelativeStatus does nothing for a parent category
     * with such bounds.
     */
    private static final boolean hasNegativeBounds(HarvestCategory harvestCategory) {
        return harvestCategory.getStart() < 0 || harvestCategory.getEnd() < 0;
    }

    /**
     * True when the node has a category or a group attribute, which are the two cases where
     * applyStatus can set a status.
     */
    public static final boolean hasCategoryOrGroup(QualityDetailDao qualityDetailDao) {
        AttributeMap attributes = qualityDetailDao.getAttributes();
        MeasureKeys measureKeys = MeasureKeys.INSTANCE;
        return CardReferenceLookup.find(attributes, measureKeys.categoryKey()) != null || CardReferenceLookup.find(qualityDetailDao.getAttributes(), measureKeys.groupKey()) != null;
    }

    private static final SpanActionHandler.Status toStatus(HarvestCategory harvestCategory) {
        return SpanActionHandler.Status.obtain(harvestCategory.getStart(), harvestCategory.getEnd(), false, 0);
    }

    public static final void applyStatus(QualityDetailDao qualityDetailDao, SpanActionHandler spanActionHandler) {
        AttributeMap attributes = qualityDetailDao.getAttributes();
        MeasureKeys measureKeys = MeasureKeys.INSTANCE;
        HarvestCategory harvestCategory = (HarvestCategory) CardReferenceLookup.find(attributes, measureKeys.categoryKey());
        // A category takes precedence: its start and end become the status, and the children are
        // never examined.
        if (harvestCategory != null) {
            spanActionHandler.setStatus(toStatus(harvestCategory));
            return;
        }
        List<QualityDetailDao> arrayList = new ArrayList<>();
        // Only a group node's children are collected, and only those that carry the marked key. A
        // node with neither attribute, or a group with no marked child, leaves the handler
        // unchanged.
        if (CardReferenceLookup.find(qualityDetailDao.getAttributes(), measureKeys.groupKey()) != null) {
            List children = qualityDetailDao.getChildren();
            int size = children.size();
            for (int i = 0; i < size; i++) {
                QualityDetailDao qualityDetailDao2 = (QualityDetailDao) children.get(i);
                if (qualityDetailDao2.getAttributes().contains(measureKeys.markedKey())) {
                    arrayList.add(qualityDetailDao2);
                }
            }
        }
        if (!arrayList.isEmpty()) {
            boolean horizontal = isLaidOutHorizontally(arrayList);
            // Horizontal gives (1, n) and vertical gives (n, 1): four marked children spread along
            // x produce obtain(1, 4, false, 0).
            spanActionHandler.setStatus(SpanActionHandler.Status.obtain(horizontal ? 1 : arrayList.size(), horizontal ? arrayList.size() : 1, false, 0));
        }
    }

    public static final void applyRelativeStatus(QualityDetailDao qualityDetailDao, SpanActionHandler spanActionHandler) {
        AttributeMap attributes = qualityDetailDao.getAttributes();
        MeasureKeys measureKeys = MeasureKeys.INSTANCE;
        CardReferenceLookup.find(attributes, measureKeys.itemKey());
        QualityDetailDao parent = qualityDetailDao.getParent();
        // Only a child whose parent carries a group attribute gets a relative status.
        if (parent == null || CardReferenceLookup.find(parent.getAttributes(), measureKeys.groupKey()) == null) {
            return;
        }
        HarvestCategory harvestCategory = (HarvestCategory) CardReferenceLookup.find(parent.getAttributes(), measureKeys.categoryKey());
        // Continues only for a marked node whose parent's category is absent or has no negative
        // bound.
        if ((harvestCategory == null || !hasNegativeBounds(harvestCategory)) && qualityDetailDao.getAttributes().contains(measureKeys.markedKey())) {
            ArrayList arrayList = new ArrayList();
            List children = parent.getChildren();
            int size = children.size();
            int i = 0;
            for (int index = 0; index < size; index++) {
                QualityDetailDao qualityDetailDao2 = (QualityDetailDao) children.get(index);
                if (qualityDetailDao2.getAttributes().contains(measureKeys.markedKey())) {
                    arrayList.add(qualityDetailDao2);
                    // counts the marked siblings placed before this item
                    if (qualityDetailDao2.getPlacement().getOrder() < qualityDetailDao.getPlacement().getOrder()) {
                        i++;
                    }
                }
            }
            if (arrayList.isEmpty()) {
                return;
            }
            boolean horizontal = isLaidOutHorizontally(arrayList);
            // The count of earlier marked siblings goes into the third argument when horizontal
            // and into the first when vertical. With two earlier siblings, horizontal gives (0, 1,
            // 2, 1, ...) and vertical gives (2, 1, 0, 1, ...). The last argument is the node's
            // marked value, with FalseProvider supplying false when the key is absent.
            SpanActionHandler.RelativeStatus relativeStatus = SpanActionHandler.RelativeStatus.obtain(horizontal ? 0 : i, 1, horizontal ? i : 0, 1, false, ((Boolean) qualityDetailDao.getAttributes().get(measureKeys.markedKey(), FalseProvider.INSTANCE)).booleanValue());
            // A null result leaves the handler unchanged.
            if (relativeStatus != null) {
                spanActionHandler.setRelativeStatus(relativeStatus);
            }
        }
    }
}

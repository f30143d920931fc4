/*
 * Value object for a pending warehouse movement: twenty fields set once by the constructor, with
 * only quantity and observation changeable afterwards. equals, hashCode and toString all cover the
 * same twenty fields in the same order, so instances built from equal arguments compare equal and
 * hash alike. observation is the one field guaranteed non-null, because both the constructor and
 * its setter reject null, and hashCode depends on that. The class holds no persistence or JSON
 * code; it only carries data and exposes part of it through getters.
 */
package app.data;

import kotlin.jvm.internal.Intrinsics;

public final class PendingWarehouseMovement {

    /**
     * The ids are boxed Integers and the quantity a boxed Double, so an absent value stays null
     * rather than becoming 0.
     */
    private Integer internalId;
    private Integer parentMovementId;
    private Integer operatingAreaId;
    private Integer productId;
    private String operationDate;
    private String user;
    private Double quantity;
    private String returnDate;
    private Integer externalTableId;
    private Integer plotId;
    private Integer taskId;
    private Integer taskValuesId;
    private Integer dealType;
    private String harvest;
    private Integer farmId;
    private String operatingArea;
    private String task;
    private String job;
    private String productName;
    private String observation;

    /**
     * Only some fields have getters; the rest are visible only through equals, hashCode and
     * toString.
     */
    public final String getOperatingArea() {
        return this.operatingArea;
    }

    public final Double getQuantity() {
        return this.quantity;
    }

    public final String getJob() {
        return this.job;
    }

    public final String getOperationDate() {
        return this.operationDate;
    }

    public final Integer getOperatingAreaId() {
        return this.operatingAreaId;
    }


    /**
     * Parameters map one to one onto fields in declaration order. Only obs is checked, and the
     * check runs before any field is assigned, so a null obs leaves no partly built object.
     */
    public PendingWarehouseMovement(Integer id_interno, Integer id_padre_movimiento, Integer id_area_operativa, Integer id_producto_bodega, String fecha_operacion, String usuario, Double cantidad, String devolucion_fecha, Integer id_tabla_externa, Integer id_cuartel, Integer id_labor, Integer id_labor_valores, Integer tipo_trato, String cosecha, Integer id_predio, String area_operativa, String labor , String faena, String nombreProducto, String obs) {
        Intrinsics.checkNotNullParameter(obs, "obs");
        this.internalId = id_interno;
        this.parentMovementId = id_padre_movimiento;
        this.operatingAreaId = id_area_operativa;
        this.productId = id_producto_bodega;
        this.operationDate = fecha_operacion;
        this.user = usuario;
        this.quantity = cantidad;
        this.returnDate = devolucion_fecha;
        this.externalTableId = id_tabla_externa;
        this.plotId = id_cuartel;
        this.taskId = id_labor;
        this.taskValuesId = id_labor_valores;
        this.dealType = tipo_trato;
        this.harvest = cosecha;
        farmId = id_predio;
        this.operatingArea = area_operativa;
        this.task = labor;
        this.job = faena;
        this.productName = nombreProducto;
        this.observation = obs;


    }

    /**
     * Each field is compared with Kotlin's Intrinsics.areEqual, which treats two nulls as equal
     * and otherwise calls equals, so null ids on both sides still match. For the Double quantity
     * this is Double.equals, under which 0.0 and -0.0 differ and NaN equals NaN.
     */
    @Override
    public boolean equals(Object other) {

        if ((this == other)) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false here without any separate
        // null check.
        if (!(other instanceof PendingWarehouseMovement)) {
            return false;
        }
        PendingWarehouseMovement that = (PendingWarehouseMovement) other;
        if (!Intrinsics.areEqual(this.internalId, that.internalId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.parentMovementId, that.parentMovementId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.operatingAreaId, that.operatingAreaId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.productId, that.productId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.operationDate, that.operationDate)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.user, that.user)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.quantity, that.quantity)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.returnDate, that.returnDate)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.externalTableId, that.externalTableId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.plotId, that.plotId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.taskId, that.taskId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.taskValuesId, that.taskValuesId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.dealType, that.dealType)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.harvest, that.harvest)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.farmId, that.farmId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.operatingArea, that.operatingArea)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.task, that.task)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.job, that.job)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.productName, that.productName)) {
            return false;
        }

        // observation is compared last, like the other fields, with areEqual; it is never null, so
        // this reduces to String equality.
        if (!Intrinsics.areEqual(this.observation, that.observation)) {
            return false;
        }
        return true;
    }

    public final Integer getInternalId() {
        return this.internalId;
    }

    public final Integer getProductId() {
        return this.productId;
    }

    public final Integer getExternalTableId() {
        return this.externalTableId;
    }

    public final String getTask() {
        return this.task;
    }

    public final String getProductName() {
        return this.productName;
    }

    public final String getObservation() {
        return this.observation;
    }

    /**
     * Changing quantity alters both equals and hashCode, so an instance should not be changed
     * while it is stored in a hash-based set or map.
     */
    public final void setQuantity(Double quantity) {
        this.quantity = quantity;
    }

    public final void setObservation(String observation) {
        // Rejects null so that hashCode can keep reading observation without a null check; the
        // same holds for the constructor's obs.
        Intrinsics.checkNotNullParameter(observation, "<set-?>");
        this.observation = observation;
    }

    /**
     * Folds the fields in the same order as equals, multiplying by 31 at each step, with a null
     * field adding 0. For example, if internalId hashes to 1 and the next eighteen fields are
     * null, the running value before observation is 31 to the nineteenth power, wrapped by int
     * overflow.
     */
    @Override
    public int hashCode() {
        int result = internalId == null ? 0 : internalId.hashCode();
        result = result * 31 + (parentMovementId == null ? 0 : parentMovementId.hashCode());
        result = result * 31 + (operatingAreaId == null ? 0 : operatingAreaId.hashCode());
        result = result * 31 + (productId == null ? 0 : productId.hashCode());
        result = result * 31 + (operationDate == null ? 0 : operationDate.hashCode());
        result = result * 31 + (user == null ? 0 : user.hashCode());
        result = result * 31 + (quantity == null ? 0 : quantity.hashCode());
        result = result * 31 + (returnDate == null ? 0 : returnDate.hashCode());
        result = result * 31 + (externalTableId == null ? 0 : externalTableId.hashCode());
        result = result * 31 + (plotId == null ? 0 : plotId.hashCode());
        result = result * 31 + (taskId == null ? 0 : taskId.hashCode());
        result = result * 31 + (taskValuesId == null ? 0 : taskValuesId.hashCode());
        result = result * 31 + (dealType == null ? 0 : dealType.hashCode());
        result = result * 31 + (harvest == null ? 0 : harvest.hashCode());
        result = result * 31 + (farmId == null ? 0 : farmId.hashCode());
        result = result * 31 + (operatingArea == null ? 0 : operatingArea.hashCode());
        result = result * 31 + (task == null ? 0 : task.hashCode());
        result = result * 31 + (job == null ? 0 : job.hashCode());
        result = result * 31 + (productName == null ? 0 : productName.hashCode());
        // observation is read without a null check; the constructor and the setter guarantee it is
        // non-null.
        return result * 31 + this.observation.hashCode();
    }

    /**
     * The text uses the constructor parameter names and the label PendienteBodega rather than the
     * Java field and class names.
     */
    @Override
    public String toString() {
        return "PendienteBodega(id_interno=" + internalId + ", id_padre_movimiento=" + parentMovementId + ", id_area_operativa=" + operatingAreaId + ", id_producto_bodega=" + productId + ", fecha_operacion=" + operationDate + ", usuario=" + user + ", cantidad=" + quantity + ", devolucion_fecha=" + returnDate + ", id_tabla_externa=" + externalTableId + ", id_cuartel=" + plotId + ", id_labor=" + taskId + ", id_labor_valores=" + taskValuesId + ", tipo_trato=" + dealType + ", cosecha=" + harvest + ", id_predio=" + farmId + ", area_operativa=" + operatingArea + ", labor=" + task + ", faena=" + job + ", nombreProducto=" + productName + ", obs=" + observation + ")";
    }


}

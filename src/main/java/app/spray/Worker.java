/*
 * Holds one farm worker's identity, location, employment and contact data as strings and ints,
 * filled once by the constructor. No method here reassigns a field after construction. The
 * constructor rejects a null for any String parameter, so every String field is non-null, and
 * equals, hashCode and getFullName rely on that. equals and hashCode cover every field in the same
 * order, which keeps them consistent for hash-based collections. toString and getFullName give a
 * short readable form built from a subset of the fields.
 */
package app.spray;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Modelo de un trabajador agrícola.
 */
public final class Worker {
    public static final Companion Companion = new Companion(null);
    public static final int DEFAULT_CAPACITY = 8;
    private String applicationRole;
    private int age;
    private String birthDate;
    private String cardCode;
    private String changeDate;
    private String city;
    private int employeeTypeId;
    private String field;
    private String hireDate;
    private int hourlyRate;
    private String maternalSurname;
    private String name;
    private String paternalSurname;
    private String region;
    private String rut;
    private String observation;
    private int shiftId;
    private String sex;
    private int status;
    private String workerId;
    private String username;
    private int workdays;
    private int yearsExperience;
    private String address;
    private String country;
    private String contractorRut;
    private String code;
    private String farm;

    public static final class Companion {
        /**
         * The marker parameter only gives this constructor a signature distinct from the private
         * no-arg one; it is ignored, so passing null, as the Companion field does, is accepted.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }

    /**
     * Parameter order differs from field declaration order (for example fundo, the 8th argument,
     * goes to farm and codigo, the 9th, to code), and many adjacent arguments are Strings, so
     * positional calls can swap values without a compile error. The int arguments are stored as
     * given, with no range checks.
     */
    public Worker(String idTrabajador, String rut, String nombre, String apellidoPaterno, String apellidoMaterno, String user, String campo, String fundo, String codigo, String rutContratista, int status, String observacion, String fechaCambio, int yearsExperience, int workdays, int hourlyRate, String pais, String region, String ciudad, String direccion, String fechaIngreso, int employeeTypeId, int shiftId, String sexo, int age, String fechaNacimiento, String funcionEnAplicaciones, String codigoTarjeta) {
        // Every String argument is checked before any field is assigned, so a null makes the
        // constructor throw and no Worker is returned.
        Intrinsics.checkNotNullParameter(idTrabajador, "idTrabajador");
        Intrinsics.checkNotNullParameter(rut, "rut");
        Intrinsics.checkNotNullParameter(nombre, "nombre");
        Intrinsics.checkNotNullParameter(apellidoPaterno, "apellidoPaterno");
        Intrinsics.checkNotNullParameter(apellidoMaterno, "apellidoMaterno");
        Intrinsics.checkNotNullParameter(user, "user");
        Intrinsics.checkNotNullParameter(campo, "campo");
        Intrinsics.checkNotNullParameter(fundo, "fundo");
        Intrinsics.checkNotNullParameter(codigo, "codigo");
        Intrinsics.checkNotNullParameter(rutContratista, "rutContratista");
        Intrinsics.checkNotNullParameter(observacion, "observacion");
        Intrinsics.checkNotNullParameter(fechaCambio, "fechaCambio");
        Intrinsics.checkNotNullParameter(pais, "pais");
        Intrinsics.checkNotNullParameter(region, "region");
        Intrinsics.checkNotNullParameter(ciudad, "ciudad");
        Intrinsics.checkNotNullParameter(direccion, "direccion");
        Intrinsics.checkNotNullParameter(fechaIngreso, "fechaIngreso");
        Intrinsics.checkNotNullParameter(sexo, "sexo");
        Intrinsics.checkNotNullParameter(fechaNacimiento, "fechaNacimiento");
        Intrinsics.checkNotNullParameter(funcionEnAplicaciones, "funcionEnAplicaciones");
        Intrinsics.checkNotNullParameter(codigoTarjeta, "codigoTarjeta");
        this.workerId = idTrabajador;
        this.rut = rut;
        this.name = nombre;
        this.paternalSurname = apellidoPaterno;
        this.maternalSurname = apellidoMaterno;
        this.username = user;
        this.field = campo;
        this.farm = fundo;
        this.code = codigo;
        this.contractorRut = rutContratista;
        this.status = status;
        this.observation = observacion;
        this.changeDate = fechaCambio;
        this.yearsExperience = yearsExperience;
        this.workdays = workdays;
        this.hourlyRate = hourlyRate;
        this.country = pais;
        this.region = region;
        this.city = ciudad;
        this.address = direccion;
        this.hireDate = fechaIngreso;
        this.employeeTypeId = employeeTypeId;
        this.shiftId = shiftId;
        this.sex = sexo;
        this.age = age;
        this.birthDate = fechaNacimiento;
        this.applicationRole = funcionEnAplicaciones;
        this.cardCode = codigoTarjeta;
    }

    public final String getRut() {
        return this.rut;
    }

    public final String getWorkerId() {
        return this.workerId;
    }

    public final String getName() {
        return this.name;
    }

    /**
     * Joins the non-empty parts of name, paternal surname and maternal surname with single spaces,
     * in that order; for example name "Ana", paternal "" and maternal "Soto" give "Ana Soto", and
     * three empty parts give "".
     */
    public final String getFullName() {
        StringBuilder stringBuilder = new StringBuilder();
        if (this.name.length() > 0) {
            stringBuilder.append(this.name);
        }
        if (this.paternalSurname.length() > 0) {
            // The separator is added only when something is already in the builder, so a missing
            // first name gives "Rojas" rather than " Rojas".
            if (stringBuilder.length() > 0) {
                stringBuilder.append(" ");
            }
            stringBuilder.append(this.paternalSurname);
        }
        if (this.maternalSurname.length() > 0) {
            if (stringBuilder.length() > 0) {
                stringBuilder.append(" ");
            }
            stringBuilder.append(this.maternalSurname);
        }
        String result = stringBuilder.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder().apply(builderAction).toString()");
        return result;
    }

    @Override
    public String toString() {
        // Only id, rut, full name, field, farm and status appear, with Spanish labels; the other
        // fields are left out, so two unequal workers can print the same text.
        return "Worker(id=" + this.workerId + ", rut=" + this.rut + ", nombre=" + getFullName() + ", campo=" + this.field + ", fundo=" + this.farm + ", estado=" + this.status + ")";
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // The class is final, so this instanceof test cannot be fooled by a subclass and equals
        // stays symmetric.
        if (!(other instanceof Worker)) {
            return false;
        }
        Worker worker = (Worker) other;
        // Any single difference among all the fields, text or number, makes the workers unequal;
        // areEqual also tolerates nulls, though the constructor never lets a String field be null.
        if (!Intrinsics.areEqual(this.workerId, worker.workerId) || !Intrinsics.areEqual(this.rut, worker.rut) || !Intrinsics.areEqual(this.name, worker.name) || !Intrinsics.areEqual(this.paternalSurname, worker.paternalSurname) || !Intrinsics.areEqual(this.maternalSurname, worker.maternalSurname) || !Intrinsics.areEqual(this.username, worker.username) || !Intrinsics.areEqual(this.field, worker.field) || !Intrinsics.areEqual(this.farm, worker.farm) || !Intrinsics.areEqual(this.code, worker.code) || !Intrinsics.areEqual(this.contractorRut, worker.contractorRut) || this.status != worker.status || !Intrinsics.areEqual(this.observation, worker.observation) || !Intrinsics.areEqual(this.changeDate, worker.changeDate) || this.yearsExperience != worker.yearsExperience || this.workdays != worker.workdays || this.hourlyRate != worker.hourlyRate || !Intrinsics.areEqual(this.country, worker.country) || !Intrinsics.areEqual(this.region, worker.region) || !Intrinsics.areEqual(this.city, worker.city) || !Intrinsics.areEqual(this.address, worker.address) || !Intrinsics.areEqual(this.hireDate, worker.hireDate) || this.employeeTypeId != worker.employeeTypeId || this.shiftId != worker.shiftId || !Intrinsics.areEqual(this.sex, worker.sex) || this.age != worker.age || !Intrinsics.areEqual(this.birthDate, worker.birthDate) || !Intrinsics.areEqual(this.applicationRole, worker.applicationRole) || !Intrinsics.areEqual(this.cardCode, worker.cardCode)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds each field's hash into the running total by multiplying by 31 and adding, in the
        // same field order as equals; with two fields a and b this is a.hashCode() * 31 +
        // b.hashCode(). Int overflow wraps silently, which is harmless for hashing, and calling
        // hashCode directly on the String fields relies on the constructor's null checks.
        return (((((((((((((((((((((((((((((((((((((((((((((((((((((this.workerId.hashCode() * 31) + this.rut.hashCode()) * 31) + this.name.hashCode()) * 31) + this.paternalSurname.hashCode()) * 31) + this.maternalSurname.hashCode()) * 31) + this.username.hashCode()) * 31) + this.field.hashCode()) * 31) + this.farm.hashCode()) * 31) + this.code.hashCode()) * 31) + this.contractorRut.hashCode()) * 31) + Integer.hashCode(this.status)) * 31) + this.observation.hashCode()) * 31) + this.changeDate.hashCode()) * 31) + Integer.hashCode(this.yearsExperience)) * 31) + Integer.hashCode(this.workdays)) * 31) + Integer.hashCode(this.hourlyRate)) * 31) + this.country.hashCode()) * 31) + this.region.hashCode()) * 31) + this.city.hashCode()) * 31) + this.address.hashCode()) * 31) + this.hireDate.hashCode()) * 31) + Integer.hashCode(this.employeeTypeId)) * 31) + Integer.hashCode(this.shiftId)) * 31) + this.sex.hashCode()) * 31) + Integer.hashCode(this.age)) * 31) + this.birthDate.hashCode()) * 31) + this.applicationRole.hashCode()) * 31) + this.cardCode.hashCode();
    }
}

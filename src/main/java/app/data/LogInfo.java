/*
 * Holds one log record as plain fields with getters and setters, plus a second set of getters that
 * return the same fields under other names. Five constructors fill different subsets of the
 * fields, and whatever a constructor skips stays null, or 0 for the int fields. Two of the
 * constructors call another one first and then set the fields that it left out. Every value except
 * jornada, categoria and trato is a String, stored as given, with no parsing, checks or copying.
 */
package app.data;

public class LogInfo {

    private String trabajador;
    private String rendimiento;
    private String valorDia;
    /**
     * can1/valor1, can2/valor2 and can3/valor3 are three pairs that every constructor sets
     * together, but nothing here checks how the two values in a pair relate.
     */
    private String can1;
    private String valor1;
    private String can2;
    private String valor2;
    private String can3;
    private String valor3;
    /**
     * fecha_hora is kept apart from fecha and hora, and nothing in the class keeps the three
     * consistent.
     */
    private String fecha_hora;
    private String user;
    private String campo;
    private String fecha;
    private String hora;
    private String editado;
    private String actualizar;
    private String estado;
    /**
     * Boxed so it can be null. The welnolin constructors never set it, so unboxing getJornada()
     * into a double throws NullPointerException for those objects.
     */
    private Double jornada;
    private String nombre;
    /**
     * A primitive int, so it can never be null. Every constructor sets it, and only the
     * no-argument state would leave it at 0.
     */
    private int categoria;
    private String hora_inicio;
    private String hora_termino;
    /**
     * Set by the first constructor and the crew constructor. The trato constructor passes null for
     * it.
     */
    private String n_hilera;
    private String cosecha;
    private String tipoTrato;
    /**
     * Set only by the constructors that take welnolin, or by its setter. The jornada-based
     * constructors leave it null.
     */
    private String welnolin;
    /**
     * Set by the codigo_qr constructor, the crew constructor, or setCodigo_qr. Every other path
     * leaves it null.
     */
    private String codigo_qr;
    /**
     * Only the trato constructor assigns this field, and it has no setter, so for every other
     * object getHorasExtras returns null.
     */
    private String horas_extras;
    /**
     * Only the trato constructor assigns this field, and it has no setter, so for every other
     * object getTrato returns 0.
     */
    private int trato;


    /**
     * Sets jornada, nombre, hora_inicio, hora_termino, n_hilera, cosecha and tipoTrato. Leaves
     * welnolin and codigo_qr null.
     */
    public LogInfo(String trabajador, String rendimiento, String valorDia, String can1, String valor1,
                   String can2, String valor2, String can3, String valor3, String fecha_hora, String user,
                   String campo, String fecha, String hora, String editado, String actualizar, String estado,
                   Double jornada, String nombre,int categoria,String hora_inicio , String hora_termino, String n_hilera ,String cosecha, String tipoTrato) {
        // Arguments are stored in the order they are declared. Most of the 25 parameters are
        // Strings, so passing two of them in swapped order still compiles and simply puts each
        // value in the wrong field.
        this.trabajador = trabajador;
        this.rendimiento = rendimiento;
        this.valorDia = valorDia;
        this.can1 = can1;
        this.valor1 = valor1;
        this.can2 = can2;
        this.valor2 = valor2;
        this.can3 = can3;
        this.valor3 = valor3;
        this.fecha_hora = fecha_hora;
        this.user = user;
        this.campo = campo;
        this.fecha = fecha;
        this.hora = hora;
        this.editado = editado;
        this.actualizar = actualizar;
        this.estado = estado;
        this.jornada = jornada;
        this.nombre = nombre;
        this.categoria=categoria;
        this.hora_inicio=hora_inicio;
        this.hora_termino=hora_termino;
        this.n_hilera=n_hilera;
        this.cosecha=cosecha;
        this.tipoTrato=tipoTrato;
    }

    /**
     * Sets welnolin instead of the fields the first constructor adds. jornada, nombre,
     * hora_inicio, hora_termino, n_hilera, cosecha, tipoTrato and codigo_qr stay null.
     */
    public LogInfo(String trabajador, String rendimiento, String valorDia, String can1, String valor1,
                   String can2, String valor2, String can3, String valor3, String fecha_hora,
                   String user, String campo, String fecha, String hora, String editado, String actualizar,
                   String estado, String welnolin, int categoria) {

        this.trabajador = trabajador;
        this.rendimiento = rendimiento;
        this.valorDia = valorDia;
        this.can1 = can1;
        this.valor1 = valor1;
        this.can2 = can2;
        this.valor2 = valor2;
        this.can3 = can3;
        this.valor3 = valor3;
        this.fecha_hora = fecha_hora;
        this.user = user;
        this.campo = campo;
        this.fecha = fecha;
        this.hora = hora;
        this.editado = editado;
        this.actualizar = actualizar;
        this.estado = estado;
        this.welnolin= welnolin;
        this.categoria = categoria;
    }
    /**
     * Takes the same 19 arguments as the welnolin constructor plus a trailing codigo_qr String.
     * Adding that last argument is what selects this 20-argument overload, and it is also the one
     * the crew constructor calls.
     */
    public LogInfo(String trabajador, String rendimiento, String valorDia, String can1, String valor1,
                   String can2, String valor2, String can3, String valor3, String fecha_hora,
                   String user, String campo, String fecha, String hora, String editado, String actualizar,
                   String estado, String welnolin, int categoria, String codigo_qr) {

        this.trabajador = trabajador;
        this.rendimiento = rendimiento;
        this.valorDia = valorDia;
        this.can1 = can1;
        this.valor1 = valor1;
        this.can2 = can2;
        this.valor2 = valor2;
        this.can3 = can3;
        this.valor3 = valor3;
        this.fecha_hora = fecha_hora;
        this.user = user;
        this.campo = campo;
        this.fecha = fecha;
        this.hora = hora;
        this.editado = editado;
        this.actualizar = actualizar;
        this.estado = estado;
        this.welnolin= welnolin;
        this.categoria = categoria;
        this.codigo_qr = codigo_qr;
    }

    public String getCodigo_qr() {
        return codigo_qr;
    }

    public void setCodigo_qr(String codigo_qr) {
        this.codigo_qr = codigo_qr;
    }

    public int getCategoria() {
        return categoria;
    }

    public void setCategoria(int categoria) {
        this.categoria = categoria;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public Double getJornada() {
        return jornada;
    }

    public void setJornada(Double jornada) {
        this.jornada = jornada;
    }

    public String getWelnolin() {
        return welnolin;
    }

    public void setWelnolin(String welnolin) {
        this.welnolin = welnolin;
    }

    public String getCan1() {
        return can1;
    }

    public void setCan1(String can1) {
        this.can1 = can1;
    }

    public String getValor1() {
        return valor1;
    }

    public void setValor1(String valor1) {
        this.valor1 = valor1;
    }

    public String getCan2() {
        return can2;
    }

    public void setCan2(String can2) {
        this.can2 = can2;
    }

    public String getValor2() {
        return valor2;
    }

    public void setValor2(String valor2) {
        this.valor2 = valor2;
    }

    public String getCan3() {
        return can3;
    }

    public void setCan3(String can3) {
        this.can3 = can3;
    }

    public String getValor3() {
        return valor3;
    }

    public void setValor3(String valor3) {
        this.valor3 = valor3;
    }


    public String getTrabajador() {
        return trabajador;
    }

    public void setTrabajador(String trabajador) {
        this.trabajador = trabajador;
    }

    public String getRendimiento() {
        return rendimiento;
    }

    public void setRendimiento(String rendimiento) {
        this.rendimiento = rendimiento;
    }

    public String getValorDia() {
        return valorDia;
    }

    public void setValorDia(String valorDia) {
        this.valorDia = valorDia;
    }

    public String getFecha_hora() {
        return fecha_hora;
    }

    public void setFecha_hora(String fecha_hora) {
        this.fecha_hora = fecha_hora;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getCampo() {
        return campo;
    }

    public void setCampo(String campo) {
        this.campo = campo;
    }

    public String getFecha() {
        return fecha;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    public String getHora() {
        return hora;
    }

    public void setHora(String hora) {
        this.hora = hora;
    }

    public String getEditado() {
        return editado;
    }

    public void setEditado(String editado) {
        this.editado = editado;
    }

    public String getActualizar() {
        return actualizar;
    }

    public void setActualizar(String actualizar) {
        this.actualizar = actualizar;
    }

    public String getEstado() {
        return estado;
    }

    public void setEstado(String estado) {
        this.estado = estado;
    }

    public String getHora_inicio() {
        return hora_inicio;
    }

    public void setHora_inicio(String hora_inicio) {
        this.hora_inicio = hora_inicio;
    }

    public String getHora_termino() {
        return hora_termino;
    }

    public void setHora_termino(String hora_termino) {
        this.hora_termino = hora_termino;
    }

    public String getN_hilera() {
        return n_hilera;
    }

    public void setN_hilera(String n_hilera) {
        this.n_hilera = n_hilera;
    }

    public String getCosecha() {
        return cosecha;
    }

    public void setCosecha(String cosecha) {
        this.cosecha = cosecha;
    }

    public String getTipoTrato() {
        return tipoTrato;
    }

    public void setTipoTrato(String tipoTrato) {
        this.tipoTrato = tipoTrato;
    }

    /**
     * The log list's row: the first constructor's fields with the worker's extra hours and the
     * job's tipo_trato code, and the trato description in tipoTrato.
     */
    public LogInfo(String trabajador, String rendimiento, String valorDia, String can1, String valor1,
                   String can2, String valor2, String can3, String valor3, String fecha_hora, String user,
                   String campo, String fecha, String hora, String editado, String actualizar, String estado,
                   Double jornada, String nombre, int categoria, String hora_inicio, String hora_termino,
                   String horas_extras, String cosecha, String tipoTrato, int trato) {
        // Calls the first constructor with null in the n_hilera slot. Position 23 of this list is
        // horas_extras. If a caller leaves off the trailing int trato, the call resolves to the
        // first constructor and that same string ends up stored as n_hilera.
        this(trabajador, rendimiento, valorDia, can1, valor1, can2, valor2, can3, valor3, fecha_hora, user, campo,
                fecha, hora, editado, actualizar, estado, jornada, nombre, categoria, hora_inicio, hora_termino,
                null, cosecha, tipoTrato);
        // The this(...) call has to come first, so the two fields the first constructor does not
        // know about are set after it returns.
        this.horas_extras = horas_extras;
        this.trato = trato;
    }

    /**
     * The crew correction row: the codigo_qr constructor's fields plus the hours and the row (hilera).
     */
    public LogInfo(String trabajador, String rendimiento, String valorDia, String can1, String valor1,
                   String can2, String valor2, String can3, String valor3, String fecha_hora,
                   String user, String campo, String fecha, String hora, String editado, String actualizar,
                   String estado, String welnolin, int categoria, String codigo_qr, String hora_inicio,
                   String hora_termino, String n_hilera) {
        // Calls the codigo_qr constructor first, then fills the three fields it leaves null:
        // hora_inicio, hora_termino and n_hilera.
        this(trabajador, rendimiento, valorDia, can1, valor1, can2, valor2, can3, valor3, fecha_hora, user, campo,
                fecha, hora, editado, actualizar, estado, welnolin, categoria, codigo_qr);
        this.hora_inicio = hora_inicio;
        this.hora_termino = hora_termino;
        this.n_hilera = n_hilera;
    }

    // The screens read these fields under other names.
    public String getFechaHora() { return fecha_hora; }
    /**
     * The alias getters read the same fields as the original getters. For example, after
     * setFecha_hora, getFecha_hora, getFechaHora and getDateTime all return the new value.
     * getYield and getPerformance both read rendimiento, and getCategory and getKindCode both read
     * categoria.
     */
    public String getDateTime() { return fecha_hora; }
    public String getCant1() { return can1; }
    public String getCant2() { return can2; }
    public String getCant3() { return can3; }
    public String getHoraInicio() { return hora_inicio; }
    public String getHoraTermino() { return hora_termino; }
    public String getStartTime() { return hora_inicio; }
    public String getEndTime() { return hora_termino; }
    /**
     * These two getters are the only way to read horas_extras and trato.
     */
    public String getHorasExtras() { return horas_extras; }
    public int getTrato() { return trato; }
    public String getWorker() { return trabajador; }
    public String getYield() { return rendimiento; }
    public String getPerformance() { return rendimiento; }
    public String getDate() { return fecha; }
    public String getHour() { return hora; }
    public String getEdited() { return editado; }
    public String getUpdateFlag() { return actualizar; }
    public String getTeamFlag() { return welnolin; }
    public String getQrCode() { return codigo_qr; }
    public int getCategory() { return categoria; }
    public int getKindCode() { return categoria; }
    /**
     * Returns the same boxed jornada as getJornada, so it is null in exactly the same cases.
     */
    public Double getShift() { return jornada; }
    public String getKind() { return cosecha; }
    public String getTypeName() { return tipoTrato; }

    @Override
    public String toString() {
        // Covers only the fields from trabajador to estado. jornada, nombre, categoria, the hour
        // fields, n_hilera, cosecha, tipoTrato, welnolin and codigo_qr do not appear, so two
        // objects that differ only in those print identically.
        return "LogInfo{" +
                "trabajador='" + trabajador + '\'' +
                ", rendimiento='" + rendimiento + '\'' +
                ", valorDia='" + valorDia + '\'' +
                ", can1='" + can1 + '\'' +
                ", valor1='" + valor1 + '\'' +
                ", can2='" + can2 + '\'' +
                ", valor2='" + valor2 + '\'' +
                ", can3='" + can3 + '\'' +
                ", valor3='" + valor3 + '\'' +
                ", fecha_hora='" + fecha_hora + '\'' +
                ", user='" + user + '\'' +
                ", campo='" + campo + '\'' +
                ", fecha='" + fecha + '\'' +
                ", hora='" + hora + '\'' +
                ", editado='" + editado + '\'' +
                ", actualizar='" + actualizar + '\'' +
                ", estado='" + estado + '\'' +
                '}';
    }
}

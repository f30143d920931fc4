package app.rendimiento;

/**
 * Read-only view of one work row.
 */
public interface WorkData {

    String getId();

    String getNumeroOrden();

    int getLabor();

    /**
     * Código del tipo de trabajo (A, C o T)
     */
    String getTipo();

    /**
     * BinsConfig.fromWork compares this against WorkMode values to pick the bins setup.
     */
    String getTipoTrabajo();

    String getCuartel();

    String getCampo();

    String getFundo();

    String getFechaHora();

    String getCategoria();

    /**
     * Estado del trabajo (bo=bloqueada, nu=nula, no=confirmada, si=pendiente)
     */
    String getEstado();

    int getCantidad();

    double getTotal();

    double getRendimiento();

    /**
     * Work.isEnabled treats only 1 as enabled.
     */
    int getActive();

    int getVersion();

    int getOrdinal();

    double getValorA();

    double getValorB();

    String getObservacion();

    // Read by the yield stores (LaborService, RenvoVikService, WorkerYieldDao) off a trabajos_agriclas row.
    String getFechaInicio();

    int getIdUnidad();

    double getValorTrato();

    double getValorCat1();

    double getValorCat2();

    double getValorCat3();

    String getCosecha();

    String getUser();

    String getRegistro();

    String getPorHacer();

    String getKgSistema();

    int getTipoTrato();

    int getCosechaBins();

    int getIdCuartel();
}

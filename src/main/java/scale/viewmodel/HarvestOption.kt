package scale.viewmodel

/**
 * The weighing a fruit reception gets (missing from the tree: written from its callers,
 * VehicleTypeSheet, HistorialRecepcionFrutaActivity and ExternalHarvestDao.updateWeighing): the gross
 * weight of the loaded truck, or the truck's own weight, which gives the net weight.
 */
enum class HarvestOption { Bruto, Camion }

package app.inference

/**
 * Device heat as ThermalStatusListener maps PowerManager's thermal status: NORMAL up to MODERATE,
 * WARM at SEVERE, HOT above.
 */
enum class ThermalLevel {
    NORMAL,
    WARM,
    HOT,
}

package com.sa.tools.model;

/**
 * Base type of the models shown by sequencers, label providers and sorters.
 */
public abstract class AbstractModel {
}

package com.calranex.love.data.entity;

import java.util.ArrayList;

/**
 * A list of models that is itself a model, so a whole list can travel as one result.
 */
public class ModelList extends ArrayList implements Model {
}

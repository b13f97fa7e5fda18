/*
 * Tree node: children holds the next level down, so a province nests its cities and a city its
 * districts. The fixed serialVersionUID keeps the stored list readable.
 */
package com.ralrelio.xiaodupi.model.address;

import java.io.Serializable;
import java.util.List;

/**
 * A province, city or district of the address picker, read as a serialized list from the asset
 * "addressData".
 */
public class Area implements Serializable {
    private static final long serialVersionUID = 1L;

    public String code;
    public String name;
    public List<Area> children;
}

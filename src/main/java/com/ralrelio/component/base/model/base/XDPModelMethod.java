/*
 * Plain mutable holder of a path, a raw parameter map and two Class values held as the data type
 * and the model type. The no-arg constructor leaves every field null until its setter is called.
 */
package com.ralrelio.component.base.model.base;

import java.util.Map;

public class XDPModelMethod {

    private String path;
    private Map params;
    private Class dataType;
    private Class modelType;

    public XDPModelMethod(){}

    /**
     * Keeps the caller's params map itself rather than a copy, so later changes to that map show
     * up through getParams.
     */
    public XDPModelMethod(String path,Map params,Class data, Class model){
        this.path = path;
        this.params = params;
        this.dataType = data;
        this.modelType = model;
    }

    public String getPath() {
        return path;
    }

    public Map getParams() {
        return params;
    }

    public Class getDataType() {
        return dataType;
    }

    public Class getModelType() {
        return modelType;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setParams(Map params) {
        this.params = params;
    }

    public void setDataType(Class dataType) {
        this.dataType = dataType;
    }

    public void setModelType(Class modelType) {
        this.modelType = modelType;
    }
}

package com.ralrelio.xiaodupi.model.association;
public class ConveneInfo {}

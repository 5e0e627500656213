package model;

import java.util.List;

/**
 * The search API's answer, {"code":200,"msg":"","res":["url",...],"page":"1"}; only the picture
 * addresses are read.
 */
public class SearchResponse {
    public List<String> res;
}

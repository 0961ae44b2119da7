/*
 * Pairs a message head with its detail text; both start as null, and the setters store their
 * arguments unchanged.
 */
package com.fs.fisweb.order.data;

public class CustomerMessageDetail {
    private String detail;	
    private String head;

    public String getDetail() {
        return detail;
    }

    public String getHead() {
        return head;
    }

    public void setDetail(String newDetail) {
        detail = newDetail;
    }

    public void setHead(String newHead) {
        head = newHead;
    }

}

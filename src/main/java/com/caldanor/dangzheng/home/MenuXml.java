/*
 * Builds the menu request and turns the menu answer into MenuItem objects, reusing the answer
 * parsing of WelcomeXml. Each item's columns take the item's id as parentId; an item with id news
 * holding two column elements yields one MenuItem whose two columns both carry parent news.
 * Missing attributes come back as empty strings, as DOM getAttribute gives them, and an error code
 * in the answer surfaces as ServerResponseException from readResponse.
 */
package com.caldanor.dangzheng.home;

import com.caldanor.dangzheng.exception.ServerResponseException;
import com.caldanor.dangzheng.welcome.WelcomeXml;

import org.caldanor.android.client.Client;
import org.w3c.dom.Element;

import java.util.ArrayList;
import java.util.List;

/**
 * The menu call's request and answer: item elements holding their column elements.
 */
public class MenuXml extends WelcomeXml implements Client.Protocol {

    @Override
    public String generateRequest() {
        return generateCommonRequestXml();
    }

    @Override
    public List<MenuItem> convertResponse(String response) throws ServerResponseException {
        List<MenuItem> items = new ArrayList<MenuItem>();
        for (Element item : elements(readResponse(response), "item")) {
            String id = item.getAttribute("id");
            List<Column> columns = new ArrayList<Column>();
            for (Element column : elements(item, "column")) {
                columns.add(new Column(id, column.getAttribute("id"), column.getAttribute("title"),
                        column.getAttribute("url"), column.getAttribute("type")));
            }
            items.add(new MenuItem(id, item.getAttribute("title"), item.getAttribute("imageUrl"),
                    item.getAttribute("type"), columns));
        }
        return items;
    }
}

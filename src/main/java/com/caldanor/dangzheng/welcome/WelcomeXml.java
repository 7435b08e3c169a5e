package com.caldanor.dangzheng.welcome;

import com.caldanor.dangzheng.base.Constants;
import com.caldanor.dangzheng.exception.ServerResponseException;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Requests and answers of the server: an answer is a response element whose code is "0", with
 * the data as child elements and their attributes.
 */
public class WelcomeXml {

    /**
     * The request sent with every call.
     */
    public String generateCommonRequestXml() {
        return "<request><appStoreID>" + Constants.HttpUrl.appStoreID + "</appStoreID></request>";
    }

    public List<WelcomeImage> convertResponseToWelcomeImages(String response) throws ServerResponseException {
        List<WelcomeImage> images = new ArrayList<WelcomeImage>();
        // Image elements are matched at any depth under the response.
        for (Element image : elements(readResponse(response), "image")) {
            images.add(new WelcomeImage(image.getAttribute("sort"), image.getAttribute("url")));
        }
        return images;
    }

    /**
     * The answer's response element; a null, unreadable or error answer throws.
     */
    protected Element readResponse(String response) throws ServerResponseException {
        Element root;
        try {
            root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new InputSource(new StringReader(response))).getDocumentElement();
        } catch (Exception e) {
            // A parse failure and a null answer both end here and carry the same code.
            throw new ServerResponseException("unreadable answer");
        }
        // Only a code of exactly "0" passes. Any other code, including none, becomes the
        // exception's message.
        if (!"0".equals(root.getAttribute("code"))) {
            throw new ServerResponseException(root.getAttribute("code"));
        }
        return root;
    }

    /**
     * getElementsByTagName matches descendants at any depth in document order, not only direct
     * children.
     */
    protected List<Element> elements(Element parent, String tag) {
        NodeList nodes = parent.getElementsByTagName(tag);
        List<Element> elements = new ArrayList<Element>();
        for (int i = 0; i < nodes.getLength(); i++) {
            elements.add((Element) nodes.item(i));
        }
        return elements;
    }
}

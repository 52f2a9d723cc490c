package com.priredex.documents;

import java.util.Date;

public class DocumentProperties
{
    private String appVersion = "01.0000";
    private String application = "Priredex.Documents for Java";
    private String company = "";
    private boolean linksUpToDate;
    private String manager = "";
    private String templateName = "";
    private Date created = new Date(0);                                 // Date of creating the current version of the document.
    private String creator = "";                                        // The name of the author.
    private String description = "";                                    // The comments of the document.
    private String keywords = "";                                       // The keywords of the document.
    private String lastModifiedBy = "";                                 // The name of the editor.
    private Date lastPrinted = new Date(0);                             // The date of the latest printing.
    private Date modified = new Date(0);                                // The date of the latest edition of the document.
    private String subject = "";                                        // The information about the document.
    private String title = "";                                          // The name of the document.
		
    DocumentProperties()
	{
	}

	/**
	 * Gets date of creating the current version of the document.
	 */
    public Date getCreated()
	{
		return created;
	}

	/**
	 * Sets date of creating the current version of the document.
	 */
    public void setCreated(Date newValue)
	{
		if (newValue != null)
		{
			created = newValue;
		}
	}

	/**
	 * Gets the name of the author.
	 */
    public String getCreator()
	{
		return creator;
	}

	/**
	 * Sets the name of the author.
	 */
    public void setCreator(String newValue)
	{
		if (newValue != null)
		{
			creator = newValue;
		}
	}

	/**
	 * Gets the comments of the document.
	 */
    public String getDescription()
	{
		return description;
	}

	/**
	 * Sets the comments of the document.
	 */
    public void setDescription(String newValue)
	{
		if (newValue != null)
		{
			description = newValue;
		}
	}

	/**
	 * Gets the keywords of the document.
	 */
    public String getKeywords()
	{
		return keywords;
	}

	/**
	 * Sets the keywords of the document.
	 */
    public void setKeywords(String newValue)
	{
		if (newValue != null)
		{
			keywords = newValue;
		}
	}
	
	/**
	 * Gets the name of the editor.
	 */
    public String getLastModifiedBy()
	{
		return lastModifiedBy;
	}

	/**
	 * Sets the name of the editor.
	 */
    public void setLastModifiedBy(String newValue)
	{
		if (newValue != null)
		{
			lastModifiedBy = newValue;
		}
	}

	/**
	 * Gets date of the latest printing.
	 */
    public Date getLastPrinted()
	{
		return lastPrinted;
	}

	/**
	 * Sets date of the latest printing.
	 */
    public void setLastPrinted(Date newValue)
	{
		if (newValue != null)
		{
			lastPrinted = newValue;
		}
	}

	/**
	 * Gets the name of the document.
	 */
    public String getTitle()
	{
		return title;
	}

	/**
	 * Sets the name of the document.
	 */
    public void setTitle(String newValue)
	{
		if (newValue != null)
		{
			title = newValue;
		}
	}

	/**
	 * Gets the information about the document.
	 */
    public String getSubject()
	{
		return subject;
	}

	/**
	 * Sets the information about the document.
	 */
    public void setSubject(String newValue)
	{
		if (newValue != null)
		{
			subject = newValue;
		}
	}

	/**
	 * Gets date of the latest edition of the document.
	 */
    public Date getModified()
	{
		return modified;
	}

	/**
	 * Sets date of the latest edition of the document.
	 */
    public void setModified(Date newValue)
	{
		if (newValue != null)
		{
			modified = newValue;
		}
	}

	/**
	 * Gets the name of the application, in which the document is created.
	 */
    public String getApplication()
	{
		return application;
	}

	/**
	 * Sets the name of the application, in which the document is created.
	 */
    public void setApplication(String newValue)
	{
		if (newValue != null)
		{
			application = newValue;
		}
	}

	/**
	 * Gets the version of the application, in which the document is created.
	 */
    public String getAppVersion()
	{
		return appVersion;
	}

	/**
	 * Sets the version of the application, in which the document is created.
	 */
    public void setAppVersion(String newValue)
	{
		if (newValue != null)
		{
			appVersion = newValue;
		}
	}
				
	/**
	 * Gets the name of the company.
	 */
    public String getCompany()
	{
		return company;
	}

	/**
	 * Sets the name of the company.
	 */
    public void setCompany(String newValue)
	{
		if (newValue != null)
		{
			company = newValue;
		}
	}

	/**
	 * Gets the flag if the links to other documents must be updated.
	 */
    public boolean getLinksUpToDate()
	{
		return linksUpToDate;
	}

	/**
	 * Sets the flag if the links to other documents must be updated.
	 */
    public void setLinksUpToDate(boolean newValue)
	{		
		linksUpToDate = newValue;		
	}
	
	/**
	 * Gets the manager of the author.
	 */
    public String getManager()
	{
		return manager;
	}

	/**
	 * Sets the manager of the author.
	 */
    public void setManager(String newValue)
	{
		if (newValue != null)
		{
			manager = newValue;
		}
	}
	
	/**
	 * Gets the name of the template of the document (if any).
	 */
    public String getTemplateName()
	{
		return templateName;
	}

	/**
	 * Sets the name of the template of the document (if any). 
	 * The empty string means that no template name specified.
	 */
    public void setTemplateName(String newValue)
	{
		if (newValue != null)
		{
			templateName = newValue;
		}
	}    	
}

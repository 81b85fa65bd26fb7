/*
 * Serializable option with an image, a name, a URI, a nullable selectable flag and a selected
 * state. copy gives a separate instance, so the selection can change without touching the source.
 */
package com.tellebex.android.network.responsedata;

import java.io.Serializable;

public class ComponentOption implements Serializable
{
	private String image;
	private String name;
	/**
	 * selectable is a Boolean that can be null, while selected is a primitive that starts as
	 * false.
	 */
	private Boolean selectable;
	private boolean selected;
	private String uri;

	/**
	 * Copies each field value. The strings and the Boolean are immutable, so sharing them between
	 * instances is harmless, and calling setSelected on the copy leaves the original unchanged.
	 */
	public ComponentOption copy()
	{
		ComponentOption option = new ComponentOption();
		option.image = image;
		option.selectable = selectable;
		option.name = name;
		option.uri = uri;
		option.selected = selected;
		return option;
	}

	public String getImage()
	{
		return image;
	}

	public String getName()
	{
		return name;
	}

	public Boolean getSelectable()
	{
		return selectable;
	}

	public String getUri()
	{
		return uri;
	}

	public boolean isSelected()
	{
		return selected;
	}

	public void setImage( String image )
	{
		this.image = image;
	}

	public void setName( String name )
	{
		this.name = name;
	}

	public void setSelectable( Boolean selectable )
	{
		this.selectable = selectable;
	}

	public void setSelected( boolean selected )
	{
		this.selected = selected;
	}

	public void setUri( String uri )
	{
		this.uri = uri;
	}
}

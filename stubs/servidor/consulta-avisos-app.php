<?xml version="1.0" encoding="UTF-8"?>
<avisos>
	<aviso><calle>Calle Castelar</calle><n>12</n><tipo>Corte Total</tipo><fini>01/12/2020</fini><hini>08:00</hini><ffin>31/12/2098</ffin><hfin>20:00</hfin><detalle>Renovación del firme</detalle></aviso>
	<aviso><calle>Calle Alta</calle><n>0</n><tipo>Corte Parcial</tipo><fini>01/01/2099</fini><hini>07:30</hini><ffin>15/01/2099</ffin><hfin>19:00</hfin><detalle>Un carril ocupado por una grúa</detalle></aviso>
	<aviso><calle>Calle Inventada</calle><tipo>Obras</tipo><fini>10/11/2020</fini><hini>09:00</hini><ffin>10/11/2099</ffin><hfin>14:00</hfin><detalle>Calle que no existe</detalle></aviso>
	<cola><lat>43.4650</lat><lon>-3.7990</lon></cola>
</avisos>

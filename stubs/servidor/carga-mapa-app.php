<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>Tráfico de Santander</title></head>
<body><p>Mapa web del tráfico de Santander.</p></body></html>
